/*
 * Handles clicks on the EULA screen's two buttons. Index 0 accepts and finishes the activity with
 * RESULT_OK. Any other index declines and finishes with RESULT_CANCELED. Either way the click does
 * nothing unless the presenter is ENABLED, and in the shown code only
 * EULAWebViewClient.onPageFinished sets that state.
 */
package com.sap.cloud.mobile.onboarding.eula;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public final class EULAButtonClickListener implements View.OnClickListener {

    public final int buttonIndex;
    public final EULAScreenActivity activity;

    /**
     * These are the index values passed to the constructor; since only confirm has its own case,
     * any other index falls to the default branch and acts as reject.
     */
    static final int confirm = 0;
    static final int reject = 1;

    public EULAButtonClickListener(EULAScreenActivity activity, int index) {
        this.buttonIndex = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = buttonIndex;
        com.dynatrace.android.callback.a_2.k(view);
        // The call before the switch is paired with the call in each finally block, so the pair
        // completes even if the body throws.
        switch(index) {
            case confirm: {
                try {
                    Log.i("EULAScreenActivity", "confirm button pressed");

                    EULAScreenPresenter presenter = activity.presenter;
                    if (presenter.state == EULAScreenPresenter.EULAScreenState.ENABLED) {
                        Activity activity = presenter.view.activity;
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();

                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
            default: {
                try {
                    Log.i("EULAScreenActivity", "reject button pressed");

                    EULAScreenPresenter presenter = activity.presenter;
                    if (presenter.state == EULAScreenPresenter.EULAScreenState.ENABLED) {
                        Activity activity = presenter.view.activity;
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();

                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
        }
    }
}
