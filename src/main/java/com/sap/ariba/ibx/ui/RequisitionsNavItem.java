package com.sap.ariba.ibx.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * All RequisitionsNavItem instances are equal, even if they were built with different icons or
 * destinations.
 */
public final class RequisitionsNavItem extends NavItem {
    public static final RequisitionsNavItem REQUISITIONS = new RequisitionsNavItem(2131231654,
            2131231655, 2132018795, new ActionOnlyNavDirections(2131361894), 2131363078);

    public RequisitionsNavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        super(resIcon, resSelectedIcon, titleRes, destination, menuItemId);
    }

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
        // A fixed value matching the type-only equality above.
        return -1174365284;
    }

    @Override
    public String toString() {
        return "Requisitions";
    }
}
