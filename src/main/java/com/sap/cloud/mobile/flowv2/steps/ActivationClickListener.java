/*
 * Sends a click to one of two static ActivationFragment handlers, picked by the position given at
 * construction: 0 goes to discovery, and any other value goes to the QR code handler.
 */
package com.sap.cloud.mobile.flowv2.steps;

import android.view.View;

public final class ActivationClickListener implements View.OnClickListener {
    public final ActivationFragment fragment;
    public final int position;

    public ActivationClickListener(ActivationFragment activationFragment, int which) {
        this.position = which;
        this.fragment = activationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                ActivationFragment.onDiscoveryButtonClick(this.fragment, view);
                return;
            // Every nonzero position falls here, not only 1.
            default:
                ActivationFragment.onQRCodeButtonClick(this.fragment, view);
                return;
        }
    }
}
