package com.sap.cloud.mobile.fiori.formcell;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Focus change listener that updates the end icon of a {@link SimplePropertyFormCell}
 * and then forwards the event to an optional delegate.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SimplePropertyFormCell cell;
    public final View.OnFocusChangeListener delegate;  // May be null.

    public FocusChangeListener(SimplePropertyFormCell cell, View.OnFocusChangeListener delegate) {
        this.cell = cell;
        this.delegate = delegate;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        // Icons are handled only for editable cells. The delegate is still notified, after any
        // icon change.
        if (this.cell.editable) {
            if (isFocused) {
                // The current end icon is saved so restoreEndIcon can bring it back on focus loss.
                // The click listener and tint come from the secondary action fields, not from the
                // layout.
                if (!this.cell.isPasswordEndIconMode()) {
                    TextInputLayout inputLayout = this.cell.inputLayout;
                    this.cell.endIconMode = inputLayout.getEndIconMode();
                    this.cell.endIconDrawable = inputLayout.getEndIconDrawable();
                    this.cell.endIconContentDescription = inputLayout.getEndIconContentDescription();
                    this.cell.endIconOnClickListener = this.cell.secondaryActionOnClickListener;
                    this.cell.endIconTintList = this.cell.secondaryActionIconTintList;
                }
                // Hide error icon while an end icon is set.
                if (this.cell.endIconMode != TextInputLayout.END_ICON_NONE) {
                    this.cell.setErrorIconVisible(false);
                }

                // show barcode icon for non double line entry field
                if (!(this.cell instanceof MultiLineFormCell)
                        && !this.cell.isPasswordEndIconMode()
                        && !TextUtils.isEmpty(this.cell.getValue())) {

                    this.cell.setErrorIconVisible(false);
                    this.cell.showBarcodeActionIcon();
                }
            } else {
                // If there is an error message, show error icon.
                if (!TextUtils.isEmpty(this.cell.getError())) {
                    this.cell.setErrorIconVisible(true);
                } else {
                    // Restore the end icon once the edit text has lost focus.
                    this.cell.restoreEndIcon();
                }
            }
        }
        // The delegate may be null.
        if (this.delegate != null) {
            this.delegate.onFocusChange(view, isFocused);
        }
    }
}
