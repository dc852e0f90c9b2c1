/*
 * Maps clicks on the shared passcode screens to presenter calls using a fixed id.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.view.View;

import com.dynatrace.android.callback.a_2;

public final class PasscodeActivityClickListener implements View.OnClickListener {

    public final int actionId;
    public final AbstractPasscodeActivity activity;

    public PasscodeActivityClickListener(final AbstractPasscodeActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Dynatrace click instrumentation wraps the handler
        a_2.k(view);
        try {
            switch (actionId) {
                // 0 submits on any screen. Id 1 must only be used on a ConfirmPasscodeActivity and
                // any other id only on a SetPasscodeActivity, because otherwise the casts throw
                // ClassCastException.
                case 0:
                    activity.presenter.submit();
                    break;
                case 1:
                    ((ConfirmPasscodePresenter) ((ConfirmPasscodeActivity) activity).presenter).onCancel();
                    break;
                default:
                    ((SetPasscodePresenter) ((SetPasscodeActivity) activity).presenter).startValidation();
                    break;
            }
        } finally {
            a_2.l();
        }
    }
}
