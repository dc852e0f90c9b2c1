/*
 * Routes a click to one of three static handlers on GenericListPickerFormCellFragment, passing the
 * stored fragment and the clicked view: variant 0 cancels and exits, 1 scrolls the list to the
 * top, and any other value confirms the selection.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

/**
 * Click listener that forwards to one of the fragment's static click handlers, selected by {@code variant}.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final GenericListPickerFormCellFragment fragment;
    public final int variant;

    public FragmentClickListener(GenericListPickerFormCellFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
        case 0:
            GenericListPickerFormCellFragment.cancelAndExit(this.fragment, view);
            break;
        case 1:
            GenericListPickerFormCellFragment.scrollRecyclerToTop(this.fragment, view);
            break;
        // Any variant other than 0 or 1, including negative values, ends up confirming the
        // selection.
        default:
            GenericListPickerFormCellFragment.confirmSelectionFromView(this.fragment, view);
            break;
        }
    }
}
