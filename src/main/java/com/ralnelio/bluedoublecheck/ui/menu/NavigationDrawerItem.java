/*
 * Pairs a drawer row's title with its icon resource id, both read by NavigationDrawerAdapter.
 */
package com.ralnelio.bluedoublecheck.ui.menu;

public final class NavigationDrawerItem {
    String title;
    int iconResId;

    public NavigationDrawerItem() {
    }

    public NavigationDrawerItem(String drawerTitle, int drawerIcon) {
        this.title = drawerTitle;
        this.iconResId = drawerIcon;
    }
}
