/*
 * Routes a click on a signature reenter-cell button to one of two handlers chosen by the int code
 * fixed at construction: 0 cancels, any other value clears the signature. Each handler does its
 * work between a_2.k and a_2.l inside try/finally.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import com.dynatrace.android.callback.a_2;

/**
 * Implement button click for {@link SignatureCaptureFormCell}.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final SignatureCaptureReenterCell dialog;

    /**
     * Constructor of DialogClickListener.
     *
     * @param dialog dialog
     * @param action action
     */
    public DialogClickListener(SignatureCaptureReenterCell dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View button) {
        // Any code other than 0, for example 1 or -1, falls through to the clear handler.
        switch (this.action) {
            case 0:
                this.onCancelClick(button);
                break;
            default:
                this.onClearClick(button);
                break;
        }
    }

    private void onCancelClick(View button) {
        final SignatureCaptureReenterCell sigRe = this.dialog;
        a_2.k(button);
        try {
            // Cancel acts only while the scrim is showing; with the scrim hidden the click does
            // nothing beyond the a_2 calls.
            if (sigRe.scrimView.getVisibility() == View.VISIBLE) {
                sigRe.setScrimEnabled(false);
                sigRe.storeState(false);
            }
        } finally {
            // The finally block makes a_2.l run even when the body throws, so it always pairs with
            // the earlier a_2.k.
            a_2.l();
        }
    }

    private void onClearClick(View button) {
        final SignatureCaptureFormCell formCell = this.dialog;
        a_2.k(button);
        try {
            formCell.resetSignatureState();
        } finally {
            a_2.l();
        }
    }
}
