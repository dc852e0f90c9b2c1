/*
 * Sends a button click on the error dialog fragment to the fragment's positive-click or
 * negative-click handler, picked by the kind given at construction.
 */
package com.sap.cloud.mobile.flowv2.core;

import android.content.DialogInterface;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogHelper$ErrorDialogFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                DialogHelper$ErrorDialogFragment.onPositiveClick$lambda$2(this.fragment, dialogInterface, i);
                return;
            // Any kind other than 0 lands here, not just 1, and the dialog and button index are
            // passed on unchanged.
            default:
                DialogHelper$ErrorDialogFragment.onNegativeClick$lambda$3(this.fragment, dialogInterface, i);
                return;
        }
    }

    public ErrorDialogClickListener(DialogHelper$ErrorDialogFragment errorDialogFragment, int i) {
        this.kind = i;
        this.fragment = errorDialogFragment;
    }
}
