/*
 * Runs the navigation drawer: a ListView of icon and title rows built from two resource arrays, a
 * toggle tied to the DrawerLayout, and the selected position saved across recreation. Taps go
 * through selectItem, which checks the row, calls f on the drawer layout with the container view
 * and reports the position to the activity's NavigationDrawerCallbacks. setUp has to run before
 * onConfigurationChanged or onOptionsItemSelected, because both use drawerToggle without a null
 * check and only setUp creates it.
 */
package com.ralnelio.bluedoublecheck.ui.menu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnelio.bluedoublecheck.R;

import java.util.ArrayList;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
    private NavigationDrawerCallbacks callbacks;
    public android.support.v4.app.a_2 drawerToggle;

    public DrawerLayout drawerLayout;
    private ListView drawerListView;
    public View fragmentContainerView;

    private int currentSelectedPosition = 0;
    /**
     * Read from the default shared preferences in onCreate. NavigationDrawerToggle sets it and
     * stores it under navigation_drawer_learned.
     */
    boolean userLearnedDrawer;
    /**
     * True when onCreate received a saved Bundle. setUp then skips the first-run drawer call.
     */
    private boolean fromSavedInstanceState;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            currentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        }

        // Start with no item selected.
        selectItem(-1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, and it is returned as the fragment's whole
        // view.
        drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        ArrayList<NavigationDrawerItem> items = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.nav_drawer_icons_text);
        TypedArray icons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        for(int i = 0; i < titles.length; ++i) {
            // Titles and icons pair by index, and the loop runs over the title count. An icon
            // entry that holds no resource gives -1.
            items.add(new NavigationDrawerItem(titles[i], icons.getResourceId(i, -1)));
        }
        icons.recycle();

        drawerListView.setAdapter(new NavigationDrawerAdapter(getActivity(), items));
        drawerListView.setItemChecked(currentSelectedPosition, true);
        return drawerListView;
    }

    /**
     * Binds this fragment to its drawer: the drawer opens once for a user who hasn't learned it,
     * and the toggle follows the drawer's state.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The container is looked up in the activity, so the activity's content must already hold
        // fragmentId.
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout);

        if (!userLearnedDrawer && !fromSavedInstanceState) {
            drawerLayout.e(fragmentContainerView);
        }

        // Posted to the drawer layout, so SyncStateRunnable calls the toggle's a later from the
        // message queue rather than during setUp.
        drawerLayout.post(new SyncStateRunnable(this));
        drawerLayout.setDrawerListener(drawerToggle);
    }

    public boolean isDrawerOpen() {
        // False until setUp has stored a drawer layout. After that, DrawerLayout.g decides for the
        // container view.
        return drawerLayout != null && DrawerLayout.g(fragmentContainerView);
    }

    final void selectItem(int position) {
        currentSelectedPosition = position;
        // Negative positions skip the list check. The list and drawer steps are each skipped while
        // their view is not yet set.
        if (drawerListView != null && position >= 0) {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.f(fragmentContainerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("selected_navigation_drawer_position", currentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Let the toggle reload its indicator for the new configuration
        final android.support.v4.app.a_2 toggle = drawerToggle;
        if (!toggle.d) {
            toggle.e = toggle.b();
        }
        toggle.f = android.support.v4.a.a_2.a(toggle.a, toggle.g);
        toggle.a();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu items are added and the title reset only while the drawer is open.
        // NavigationDrawerToggle calls invalidateOptionsMenu from a and b, which makes this run
        // again.
        if (isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);

            ActionBar actionBar = getActivity().getActionBar();
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setTitle(R.string.app_name);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final android.support.v4.app.a_2 toggle = drawerToggle;
        // Only the home item is handled here, and only while the toggle's c flag is set. Any other
        // item goes to the superclass.
        if (item != null && android.R.id.home == item.getItemId() && toggle.c) {
            // With no drawer view at Gravity.START, open stays false and the lookup below throws.
            View drawerView = toggle.b.a(Gravity.START);
            boolean open = false;
            if(drawerView != null) {
                open = DrawerLayout.h(drawerView);
            }

            // If h reports the view, f is called on it, otherwise e is. Either way the item is
            // consumed and true is returned.
            if(open) {
                View drawerView1 = toggle.b.a(Gravity.START);
                if(drawerView1 == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.b(Gravity.START));
                }

                toggle.b.f(drawerView1);
                return true;
            }

            View drawerView1 = toggle.b.a(Gravity.START);
            if(drawerView1 == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.b(Gravity.START));
            }

            toggle.b.e(drawerView1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
