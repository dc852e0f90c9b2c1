/*
 * Routes a dialog button click to the certificate error dialog fragment. The kind fixed at
 * construction chooses which static handler runs.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.content.DialogInterface;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ChooseCertificateActivity$DialogHelper$ErrorDialogFragment fragment;

    public ErrorDialogClickListener(ChooseCertificateActivity$DialogHelper$ErrorDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 goes to onPositiveClick, and every other value goes to onNegativeClick. Each
        // passes the fragment, dialog and button index on unchanged.
        switch (this.kind) {
            case 0:
                ChooseCertificateActivity$DialogHelper$ErrorDialogFragment.onPositiveClick(this.fragment, dialog, which);
                return;
            default:
                ChooseCertificateActivity$DialogHelper$ErrorDialogFragment.onNegativeClick(this.fragment, dialog, which);
                return;
        }
    }
}
