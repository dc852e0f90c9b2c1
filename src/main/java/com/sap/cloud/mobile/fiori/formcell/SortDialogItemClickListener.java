/*
 * Forwards a dialog button click to the fragment: kind 0 goes to onConfirmationApply and any other
 * kind to onConfirmationCancel, each given the fragment, the dialog and the button index.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.DialogInterface;

public final class SortDialogItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final SortAndFilterDialogFragment fragment;

    public SortDialogItemClickListener(SortAndFilterDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind) {
            default:
                SortAndFilterDialogFragment.onConfirmationCancel(this.fragment, dialog, which);
                return;

            case 0:
                break;
        }
        SortAndFilterDialogFragment.onConfirmationApply(this.fragment, dialog, which);
    }
}
