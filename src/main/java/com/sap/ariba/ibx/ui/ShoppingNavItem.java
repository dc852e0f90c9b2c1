package com.sap.ariba.ibx.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sap.ariba.ibx.GlobalCatalogGraphAction;

/**
 * Any two ShoppingNavItem instances are equal, so a custom one matches SHOPPING.
 */
public final class ShoppingNavItem extends NavItem {
    public static final ShoppingNavItem SHOPPING = new ShoppingNavItem(2131231337, 2131231338,
            2132018798, new GlobalCatalogGraphAction(), 2131363170);

    public ShoppingNavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        super(resIcon, resSelectedIcon, titleRes, destination, menuItemId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ShoppingNavItem))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equality by type alone.
        return 893432877;
    }

    @Override
    public String toString() {
        return "Shopping";
    }
}
