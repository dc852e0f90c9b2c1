/*
 * Defines the home entry of the navigation menu as one shared instance. It pairs normal and
 * selected icons, a title, a global action into the home graph and the home menu item id.
 */
package com.sap.ariba.ibx.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.sap.ariba.ibx.R;

public final class HomeNavItem extends NavItem {
    public static final HomeNavItem HOME = new HomeNavItem(R.drawable.ic_nav_home, R.drawable.ic_nav_home_selected, R.string.nav_home,
            new ActionOnlyNavDirections(R.id.action_global_homeGraph), R.id.homeFragment);

    public HomeNavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        super(resIcon, resSelectedIcon, titleRes, destination, menuItemId);
    }

    /**
     * Equality depends on the class alone, so any two HomeNavItem objects are equal whatever their
     * icons or destination.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HomeNavItem))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 1735123492;
    }

    @Override
    public String toString() {
        return "Home";
    }
}
