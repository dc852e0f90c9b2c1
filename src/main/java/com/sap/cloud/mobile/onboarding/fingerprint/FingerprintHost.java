package com.sap.cloud.mobile.onboarding.fingerprint;

import android.app.Activity;
import android.view.View;

public abstract class FingerprintHost {

    public final AbstractFingerprintActivity activity;

    public FingerprintHost(AbstractFingerprintActivity activity) {
        this.activity = activity;
    }

    /**
     * The flag is inverted: true hides the progress bar and false shows it. showProgress passes true.
     */
    public void setProgressVisible(boolean visible) {
        activity.progressBar.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The launching intent is returned as result data, with RESULT_CANCELED when cancelled and
     * RESULT_OK otherwise.
     */
    public final void finishWithResult(boolean cancelled) {
        activity.setResult(cancelled ? Activity.RESULT_CANCELED : Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
