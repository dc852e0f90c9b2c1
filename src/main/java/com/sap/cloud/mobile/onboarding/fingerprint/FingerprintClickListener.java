/*
 * Routes clicks on the enable screen to its EnableFingerprintPresenter by a fixed action code.
 * Action 0 launches the request-201 activity, and any other value calls toggleAuthentication.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.view.View;

public final class FingerprintClickListener implements View.OnClickListener {

    public final int action;
    public final EnableFingerprintActivity activity;

    public FingerprintClickListener(EnableFingerprintActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View buttonView) {
        // Dynatrace user action instrumentation
        com.dynatrace.android.callback.a_2.k(buttonView);
        // In both branches a_2.l() runs on a normal return and again before a rethrow.
        switch (action) {
            case 0:
                try {
                    EnableFingerprintPresenter presenter = (EnableFingerprintPresenter) activity.presenter;
                    // Repeat clicks are dropped here. The state moves to 40 before the launch, and
                    // state 40 with request 201 is exactly what handleActivityResult accepts.
                    if (presenter.state == 0) {
                        presenter.state = 40;
                        EnableFingerprintActivity hostActivity = presenter.enableHost.activity2;
                        hostActivity.startActivityForResult(hostActivity.generateIntent(), 201);
                    }
                    com.dynatrace.android.callback.a_2.l();
                    return;
                } catch (Throwable e) {
                    com.dynatrace.android.callback.a_2.l();
                    throw e;
                }
            default:
                try {
                    ((EnableFingerprintPresenter) activity.presenter).toggleAuthentication();
                    com.dynatrace.android.callback.a_2.l();
                    return;
                } catch (Throwable e) {
                    com.dynatrace.android.callback.a_2.l();
                    throw e;
                }
        }
    }
}
