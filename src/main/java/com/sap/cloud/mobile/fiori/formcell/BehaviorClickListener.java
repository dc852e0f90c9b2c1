package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Click listener that forwards to one of the fragment's static bottom sheet handlers, selected by {@code variant}.
 */
public final class BehaviorClickListener implements View.OnClickListener {
    public final BottomSheetBehavior behavior;
    public final int variant;

    public BehaviorClickListener(BottomSheetBehavior behavior, int variant) {
        this.variant = variant;
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        // Only variant 0 goes to expandSheetOnClick. Every other value, including negative or
        // unexpected ones, goes to expandSheet.
        switch (variant) {
        case 0:
            GenericListPickerFormCellFragment.expandSheetOnClick(this.behavior, view);
            break;
        default:
            GenericListPickerFormCellFragment.expandSheet(this.behavior, view);
            break;
        }
    }
}
