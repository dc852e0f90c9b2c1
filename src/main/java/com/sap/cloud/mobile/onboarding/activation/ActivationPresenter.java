/*
 * Runs the activation screen as a state machine over screenState, with params.type choosing which
 * controls exist. A step moves the state from ENABLED to IN_DISCOVERY or IN_QR_CODE and disables
 * the controls. It then launches a child activity with request code 150 or 160, or starts a
 * background task. onActivityResult accepts only the result whose request code matches the pending
 * state, restores ENABLED and the controls, and may finish the screen with that result.
 */
package com.sap.cloud.mobile.onboarding.activation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Editable;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;
import com.sap.cloud.mobile.onboarding.utility.OnboardingType;

public final class ActivationPresenter {

    public final ActivationView view;

    /**
     * The type held here decides which branch of each ordinal switch below runs.
     */
    public ActivationScreenParams params = new ActivationScreenParams();

    /**
     * Only ENABLED lets a new step start; IN_DISCOVERY and IN_QR_CODE mark a step whose result is
     * still pending.
     */
    public ActivationPresenter$ActivationScreenState screenState = ActivationPresenter$ActivationScreenState.ENABLED;

    public ActivationPresenter(ActivationView view) {
        this.view = view;
    }

    // Screen types are matched by ordinal: 0 is standard onboarding, 2 uses the choose buttons,
    // 3 the email input with the discovery button, 4 the QR code button.
    public void disableControls() {
        // Ordinals without a case do nothing here. So for ordinal 0 disabling is a no-op, while
        // enableControls throws.
        switch (params.type.ordinal()) {
            case 2: {
                view.activity.chooseDiscoveryButton.setEnabled(false);
                view.activity.chooseQrcodeButton.setEnabled(false);
                // The progress bar is shown while controls are disabled and hidden again in
                // enableControls, so the two calls must stay paired.
                view.setProgressBarHidden(false);
                break;
            }
            case 3: {
                view.activity.emailAddress.setEnabled(false);
                view.activity.discoveryButton.setEnabled(false);
                view.setProgressBarHidden(false);
                break;
            }
            case 4: {
                view.activity.qrcodeButton.setEnabled(false);
                view.setProgressBarHidden(false);
                break;
            }
        }
    }

    public void enableControls() {
        switch (params.type.ordinal()) {
            case 0: {
                throw new IllegalStateException("Activation screen type standard onboarding");
            }
            case 2: {
                view.activity.chooseDiscoveryButton.setEnabled(true);
                view.activity.chooseQrcodeButton.setEnabled(true);
                view.setProgressBarHidden(true);
                break;
            }
            case 3: {
                // The discovery button follows current input validity rather than being switched
                // on, matching what the email watcher does after each edit.
                final boolean success = isInputValid();
                view.activity.discoveryButton.setEnabled(success);
                view.activity.emailAddress.setEnabled(true);
                view.setProgressBarHidden(true);
                break;
            }
            case 4: {
                view.activity.qrcodeButton.setEnabled(true);
                view.setProgressBarHidden(true);
                break;
            }
        }
    }

    /**
     * The request code must match the pending state. For example, a 160 result arriving while
     * IN_DISCOVERY is ignored, and the controls stay disabled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (params.type.ordinal()) {
            case 0: {
                throw new IllegalStateException("Activation screen type standard onboarding");
            }
            case 2: {
                switch (screenState) {
                    case IN_QR_CODE: {
                        if (requestCode == 160) {
                            screenState = ActivationPresenter$ActivationScreenState.ENABLED;
                            enableControls();
                            // On this variant, a cancelled child returns to the choice with
                            // controls re-enabled; only RESULT_OK finishes this screen.
                            if (resultCode == Activity.RESULT_OK) {
                                view.finishWithResult(resultCode, data);
                            }
                        }
                        break;
                    }
                    case IN_DISCOVERY: {
                        if (requestCode == 150) {
                            screenState = ActivationPresenter$ActivationScreenState.ENABLED;
                            enableControls();
                            if (resultCode == Activity.RESULT_OK) {
                                view.finishWithResult(resultCode, data);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (screenState) {
                    case IN_DISCOVERY: {
                        if (requestCode == 150) {
                            screenState = ActivationPresenter$ActivationScreenState.ENABLED;
                            enableControls();
                            // Ordinals 3 and 4 finish with whatever result code came back, so
                            // cancelling the child also closes this screen.
                            view.finishWithResult(resultCode, data);
                        }
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (screenState) {
                    case IN_QR_CODE: {
                        if (requestCode == 160) {
                            screenState = ActivationPresenter$ActivationScreenState.ENABLED;
                            enableControls();
                            view.finishWithResult(resultCode, data);
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    public void startDiscoveryActivity() {
        if (screenState == ActivationPresenter$ActivationScreenState.ENABLED) {
            if (params.type == OnboardingType.BARCODE_OR_DISCOVERY_SERVICE_ONBOARDING) {
                screenState = ActivationPresenter$ActivationScreenState.IN_DISCOVERY;
                disableControls();
                ActivationActivity activity = view.activity;
                // Relaunches this same activity from a copy of the current intent. Only the type
                // changes, to the discovery variant; every other parameter is kept.
                Intent copyIntent = activity.getCopyIntent();
                copyIntent.setComponent(new ComponentName(activity.getPackageName(),
                        "com.sap.cloud.mobile.onboarding.activation.ActivationActivity"));
                // Parameters are read from the copy, the type is replaced, and all set values are
                // written back. writeToIntent skips nulls, so unset values stay absent.
                ActivationScreenParams discoveryParams = new ActivationScreenParams(copyIntent);
                discoveryParams.type = OnboardingType.DISCOVERY_SERVICE_ONBOARDING;
                discoveryParams.writeToIntent(copyIntent);
                // 150 must match the code onActivityResult checks in the IN_DISCOVERY state.
                activity.startActivityForResult(copyIntent, 150);
            }
        }
    }

    public void submitDiscoveryTask() {
        if (screenState == ActivationPresenter$ActivationScreenState.ENABLED) {
            if (params.type == OnboardingType.DISCOVERY_SERVICE_ONBOARDING) {
                if (view.activity.emailAddress.getText().length() > 0) {
                    final boolean success = isInputValid();
                    if (success) {
                        screenState = ActivationPresenter$ActivationScreenState.IN_DISCOVERY;
                        disableControls();
                        ActivationActivity activity = view.activity;
                        // The task fragment comes from get(), which can return null. In that case
                        // no task is built and start is skipped.
                        ActionHandlerTaskFragment fragment = activity.actionHandlerTaskFragment.get();
                        AbstractActionHandlerTask task;
                        if (fragment != null) {
                            task = new ActivationTaskHandler(fragment);
                            task.handler = activity.getActionHandler();
                        } else {
                            task = null;
                        }
                        ActionHandlerTaskFragment taskFragment = view.activity.actionHandlerTaskFragment.get();
                        if (taskFragment != null) {
                            taskFragment.start(task);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only for non-empty text that passes the activity's email check or its code
     * check, so text that is not an email can still pass as a code. Empty text returns false
     * without calling either check.
     */
    public boolean isInputValid() {
        boolean result = false;
        if (view.activity.emailAddress.getText().length() > 0) {
            Editable text = view.activity.emailAddress.getText();
            if (view.activity.checkEmailValidation(text) || view.activity.checkCodeValidation(view.activity.emailAddress.getText())) {
                result = true;
            }
        }
        return result;
    }
}
