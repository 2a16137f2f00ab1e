/*
 * Calls a on the fragment's drawerToggle. setUp assigns drawerToggle before posting this, so it is
 * set by the time run is called.
 */
package com.ralnelio.bluedoublecheck.ui.menu;

public final class SyncStateRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    public SyncStateRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.drawerToggle.a();
    }
}
