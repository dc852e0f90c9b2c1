/*
 * Forwards a click to the signature dialog fragment: mode 0 goes to its primary handler, and any
 * other mode goes to its secondary one, along with the clicked view.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

public final class SignatureDialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 picks the primary handler.
     */
    public final int mode;
    public final SignatureCaptureDialogFragment fragment;

    public SignatureDialogClickListener(SignatureCaptureDialogFragment signatureCaptureDialogFragment, int i) {
        this.mode = i;
        this.fragment = signatureCaptureDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SignatureCaptureDialogFragment.onPrimaryClick(fragment, view);
                return;
            default:
                SignatureCaptureDialogFragment.onSecondaryClick(fragment, view);
                return;
        }
    }
}
