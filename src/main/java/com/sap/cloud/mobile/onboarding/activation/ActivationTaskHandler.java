/*
 * Task that the activation screen hands to the retained ActionHandlerTaskFragment while a
 * discovery runs. execute reads the handler set on the task and the email field of the fragment's
 * activity. cancel returns the screen from IN_DISCOVERY to ENABLED.
 */
package com.sap.cloud.mobile.onboarding.activation;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

/**
 * the task handler
 */
public final class ActivationTaskHandler extends AbstractActionHandlerTask {

    /**
     * ActivationTaskHandler constructor
     *
     * @param fragment fragment
     */
    public ActivationTaskHandler(
            Fragment fragment) {
        super(fragment);
    }

    /**
     * Called to do the background computation.
     */
    @Override
    public final void execute() {
        // The handler must be an ActivationActionHandler and the fragment's activity an
        // ActivationActivity, or the casts throw ClassCastException.
        ActivationActionHandler mailHandler = (ActivationActionHandler) this.handler;
        ((ActivationActivity) fragment.getActivity()).emailAddress.getText().toString();
        // Fails early when no handler is set
        mailHandler.getClass();
    }

    @Override
    public final void cancel() {
        ActivationActivity activity = (ActivationActivity) fragment.getActivity();
        ActivationPresenter presenter = activity.presenter;
        // Only IN_DISCOVERY is changed; ENABLED and IN_QR_CODE are left as they are.
        switch (presenter.screenState) {
            case ENABLED:
                break;
            case IN_DISCOVERY:
                presenter.screenState = ActivationPresenter$ActivationScreenState.ENABLED; // enabled
                presenter.enableControls();
                break;
            case IN_QR_CODE:
                break;
        }
    }
}
