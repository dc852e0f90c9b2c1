/*
 * Keeps the list picker in step with its search menu item. Collapsing marks the adapter's search
 * as collapsed, refreshes the list and reapplies the fab's visibility. Expanding clears that flag,
 * refreshes the list and shrinks the fab if one exists.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.MenuItem;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final GenericListPickerFormCellFragment fragment;

    public SearchExpandListener(GenericListPickerFormCellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        GenericListPickerFormCellFragment fragment = this.fragment;
        fragment.getAdapter().searchCollapsed = true;
        fragment.getAdapter().notifyDataSetChanged();
        fragment.setFabVisibility();
        // Returning true from either callback lets the menu item go on to collapse or expand.
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        GenericListPickerFormCellFragment fragment = this.fragment;
        fragment.getAdapter().searchCollapsed = false;
        fragment.getAdapter().notifyDataSetChanged();
        if (fragment.getFab() != null) fragment.getFab().shrink();
        return true;
    }
}
