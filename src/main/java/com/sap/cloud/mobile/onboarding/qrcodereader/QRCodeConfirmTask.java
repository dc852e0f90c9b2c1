/*
 * Binds the onboarding step to its hosting fragment, and through cancel returns the confirm screen
 * to ENABLED when the task ends. cancel reaches the activity through the fragment, so it does
 * nothing when the fragment has no activity. It acts only while the presenter is IN_ONBOARDING.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

/**
 * Task used by the View to communicate to the background task fragment.
 *
 */
public final class QRCodeConfirmTask extends AbstractActionHandlerTask {

    /**
     * @exclude
     */
    @SuppressWarnings("WeakerAccess")
    public QRCodeConfirmTask(final Fragment fragment) {
        super(fragment);
    }

    /**
     * @exclude
     */
    @Override
    public final void cancel() {
        QRCodeConfirmActivity parentActivity = (QRCodeConfirmActivity) fragment.getActivity();
        if (parentActivity != null) {
            QRCodeConfirmPresenter presenter = parentActivity.presenter;
            // The finished flag is read once, before any state change, and that value decides
            // below whether the activity closes.
            boolean isFinished = finished;
            if (presenter.getScreenState() == QRCodeConfirmPresenter.QRCodeConfirmScreenState.IN_ONBOARDING) {
                // Onboarding is finished or cancelled. Navigate back to the application
                // top QRCodeConfirmActivity.
                presenter.setScreenState(QRCodeConfirmPresenter.QRCodeConfirmScreenState.ENABLED);
                QRCodeConfirmActivityHolder activityHolder = presenter.getActivityHolder();
                activityHolder.getActivity().okButton.setEnabled(true);
                activityHolder.getActivity().progressBar.setVisibility(View.GONE);

                // While the task is not finished, cancel also closes the activity with RESULT_OK.
                // Once it is finished, the screen stays open and enabled.
                if (!isFinished) {
                    Activity onboardingActivity = activityHolder.getActivity();
                    onboardingActivity.setResult(Activity.RESULT_OK);
                    onboardingActivity.finish();
                }
            }
        }
    }

    /**
     * @exclude
     */
    @Override
    public final void execute() {
        DefaultActionHandler actionHandler = (DefaultActionHandler) handler;
    }
}
