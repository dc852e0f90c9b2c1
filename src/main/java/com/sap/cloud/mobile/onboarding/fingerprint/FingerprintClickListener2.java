/*
 * Routes button clicks from the fingerprint screens to their presenters. Action 0 calls
 * onFallbackClicked on the FingerprintActivity's presenter, and any other action calls
 * onResetClicked on the FingerprintErrorActivity's presenter. Each click is wrapped in Callback
 * ENTER and EXIT calls, and EXIT sits in finally so it still runs if the presenter throws.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class FingerprintClickListener2 implements View.OnClickListener {

    /**
     * Picks the target, and the activity passed with it must match: a FingerprintActivity for 0, a
     * FingerprintErrorActivity otherwise, or the cast in onClick fails.
     */
    public final int action;

    public FingerprintClickListener2(AbstractFingerprintActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final AbstractFingerprintActivity activity;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Callback.onClick_ENTER(view);
        switch (action) {
            case 0:
                try {
                    ((FingerprintPresenter2) ((FingerprintActivity) activity).presenter).onFallbackClicked();
                }
                finally {
                    Callback.onClick_EXIT();
                }
                break;
            default:
                try {
                    ((FingerprintErrorPresenter) ((FingerprintErrorActivity) activity).presenter).onResetClicked();
                }
                finally {
                    Callback.onClick_EXIT();
                }
                break;
        }
    }
}
