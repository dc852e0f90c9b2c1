package com.sap.ariba.ibx.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * All HomeNavItem instances are equal whatever their constructor arguments.
 */
public final class HomeNavItem extends NavItem {
    public static final HomeNavItem HOME = new HomeNavItem(2131231637, 2131231638, 2132018791,
            new ActionOnlyNavDirections(2131361889), 2131362817);

    public HomeNavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        super(resIcon, resSelectedIcon, titleRes, destination, menuItemId);
    }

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
        // Constant, so it stays consistent with the type-only equals.
        return 1735123492;
    }

    @Override
    public String toString() {
        return "Home";
    }
}
