/*
 * Singleton navigation tab for the "home" route, passing the route, the two icons and the label to
 * NavigationTab. Every HomeTab equals every other, and hashCode returns a constant to match.
 */
package com.sap.ariba.ibx.sarm.presentation.navigation;

import com.sap.ariba.ibx.sarm.R;

public final class HomeTab extends NavigationTab {
    /**
     * Unlike the requests and to-do tabs, this tab passes a different drawable for its selected
     * icon.
     */
    public static final HomeTab INSTANCE = new HomeTab("home", R.drawable.ic_nav_home, R.drawable.ic_nav_home_selected, R.string.sarm_tab_home);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 257856062;
    }

    @Override
    public final String toString() {
        return "HomeTab";
    }

    public HomeTab(String route, int iconRes, int selectedIconRes, int labelRes) {
        super(route, iconRes, selectedIconRes, labelRes);
    }
}
