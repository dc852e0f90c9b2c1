/*
 * Defines the requisitions entry of the navigation menu as one shared instance. It pairs its icons
 * and title with a global action into the requisitions graph and the requisitions menu item id.
 */
package com.sap.ariba.ibx.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.sap.ariba.ibx.R;

public final class RequisitionsNavItem extends NavItem {
    public static final RequisitionsNavItem REQUISITIONS = new RequisitionsNavItem(R.drawable.ic_nav_requisitions,
            R.drawable.ic_nav_requisitions_selected, R.string.nav_requisitions, new ActionOnlyNavDirections(R.id.action_global_requisitionsGraph), R.id.requisitionsFragment);

    public RequisitionsNavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        super(resIcon, resSelectedIcon, titleRes, destination, menuItemId);
    }

    /**
     * Equality depends on the class alone, so every RequisitionsNavItem equals every other and
     * never equals another nav item type, even one with the same destination.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RequisitionsNavItem))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -1174365284;
    }

    @Override
    public String toString() {
        return "Requisitions";
    }
}
