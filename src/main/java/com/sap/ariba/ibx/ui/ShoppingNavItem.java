/*
 * Defines the shopping entry of the navigation menu as one shared instance. Unlike the other
 * entries, its destination is a global catalog graph action rather than an action-only direction,
 * paired with the shopping icons, title and menu item id.
 */
package com.sap.ariba.ibx.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sap.ariba.ibx.GlobalCatalogGraphAction;
import com.sap.ariba.ibx.R;

public final class ShoppingNavItem extends NavItem {
    public static final ShoppingNavItem SHOPPING = new ShoppingNavItem(R.drawable.ic_nav_shopping, R.drawable.ic_nav_shopping_selected,
            R.string.nav_shopping, new GlobalCatalogGraphAction(), R.id.shoppingFragment);

    public ShoppingNavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        super(resIcon, resSelectedIcon, titleRes, destination, menuItemId);
    }

    /**
     * Equality depends on the class alone; hashCode returns a constant so equal items always hash
     * alike.
     */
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
        return 893432877;
    }

    @Override
    public String toString() {
        return "Shopping";
    }
}
