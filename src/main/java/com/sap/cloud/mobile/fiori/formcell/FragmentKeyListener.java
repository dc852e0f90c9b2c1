/*
 * Routes key events from the list picker's dialog to one of two static handlers on
 * GenericListPickerFormCellFragment, passing along the fragment, an anchor view captured at
 * construction, and the event details. Variant 0 picks onDialogKeyFocus and any other value picks
 * onDialogKeyFocusAlt.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

/**
 * Dialog key listener that forwards to one of the fragment's static key handlers, selected by {@code variant}.
 */
public final class FragmentKeyListener implements DialogInterface.OnKeyListener {
    public final GenericListPickerFormCellFragment fragment;
    public final View anchorView;
    public final int variant;

    public FragmentKeyListener(GenericListPickerFormCellFragment fragment, View anchorView, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The handler's result is returned as is, so the handler decides whether the dialog treats
        // the key as consumed.
        switch (variant) {
        case 0:
            return GenericListPickerFormCellFragment.onDialogKeyFocus(this.fragment, this.anchorView, dialog, keyCode, event);
        default:
            return GenericListPickerFormCellFragment.onDialogKeyFocusAlt(this.fragment, this.anchorView, dialog, keyCode, event);
        }
    }
}
