/*
 * Routes clicks on the enter-passcode screen to its presenter, using the id fixed at construction.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.util.Log;
import android.view.View;

import com.dynatrace.android.callback.a_2;

public final class EnterPasscodeActivityClickListener implements View.OnClickListener {

    public final int actionId;
    public final EnterPasscodeActivity activity;

    public EnterPasscodeActivityClickListener(final EnterPasscodeActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Dynatrace click instrumentation wraps the handler
        a_2.k(view);
        // The finally block makes the closing call run even when the presenter throws.
        try {
            // 0 requests a reset, 1 submits, and any other id cancels.
            switch (actionId) {
                case 0:
                    Log.i("EnterPasscodeActivity", "reset passcode initiated");
                    ((EnterPasscodePresenter) activity.presenter).requestReset();
                    break;
                case 1:
                    activity.presenter.submit();
                    break;
                default:
                    activity.presenter.onCancel();
                    break;
            }
        } finally {
            a_2.l();
        }
    }
}
