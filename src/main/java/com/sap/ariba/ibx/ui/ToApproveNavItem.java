/*
 * Defines the to-approve entry of the navigation menu as one shared instance. It reuses the
 * requisitions icons, the global requisitions action and the requisitions menu item id, and
 * differs only in its title.
 */
package com.sap.ariba.ibx.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.sap.ariba.ibx.R;

public final class ToApproveNavItem extends NavItem {
    public static final ToApproveNavItem TO_APPROVE = new ToApproveNavItem(R.drawable.ic_nav_requisitions,
            R.drawable.ic_nav_requisitions_selected, R.string.nav_to_approve, new ActionOnlyNavDirections(R.id.action_global_requisitionsGraph), R.id.requisitionsFragment);

    public ToApproveNavItem(int resIcon, int resSelectedIcon, int titleRes, NavDirections destination, Integer menuItemId) {
        super(resIcon, resSelectedIcon, titleRes, destination, menuItemId);
    }

    /**
     * Equality depends on the class alone, so this item never equals RequisitionsNavItem even
     * though both share the same destination and menu id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ToApproveNavItem))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 1558704685;
    }

    @Override
    public String toString() {
        return "ToApprove";
    }
}
