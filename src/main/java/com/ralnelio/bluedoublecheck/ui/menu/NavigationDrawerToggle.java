/*
 * Adds drawer-fragment bookkeeping to the toggle. Both overridden methods call the superclass
 * first. Then, while the fragment is added, they invalidate the activity's options menu so the
 * fragment's onCreateOptionsMenu runs again.
 */
package com.ralnelio.bluedoublecheck.ui.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public final class NavigationDrawerToggle extends android.support.v4.app.a_2 {
    final NavigationDrawerFragment fragment;

    public NavigationDrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout layout) {
        super(activity, layout);
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        super.a(view);
        if (!fragment.isAdded()) {
            return;
        }

        // Only the first call records the drawer as learned, both in memory and under
        // navigation_drawer_learned, which onCreate reads on later starts. apply writes the
        // preference in the background.
        if (!fragment.userLearnedDrawer) {
            fragment.userLearnedDrawer = true;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
            preferences.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void b(View view) {
        super.b(view);
        if (!fragment.isAdded()) {
            return;
        }

        fragment.getActivity().invalidateOptionsMenu();
    }
}
