/*
 * Drives the FingerprintErrorActivity: fills its labels and reset button from FingerprintErrorArgs
 * and starts a mode 1 FingerprintRestartTask on the fingerprint fragment when reset is pressed.
 * State 0 lets the reset button be pressed. onResetClicked moves the state to 2 and disables the
 * button, and the restart task's cancel() returns it to 0 and re-enables the button through
 * showProgress. Activity results are handed straight to the fragment.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.content.Intent;
import android.view.View;

import androidx.navigation.serialization.ActionHandlerSettings;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

public final class FingerprintErrorPresenter extends FingerprintPresenter {
    public FingerprintErrorPresenter(FingerprintHost host) { super(host); }

    @Override
    public final void updateViews(boolean hasCryptoObject) {
        progressVisible = hasCryptoObject;
        // Only arguments that are present replace the layout's text; a null field leaves that
        // label unchanged.
        String errorDetail = args.errorDetail;
        if (errorDetail != null) ((FingerprintErrorView)host).activity.detailLabel.setText(errorDetail);

        String errorHeadline = args.errorHeadline;
        if (errorHeadline != null) ((FingerprintErrorView)host).activity.headlineLabel.setText(errorHeadline);

        String resetLabel = args.resetButtonLabel;
        if (resetLabel != null) ((FingerprintErrorView)host).activity.resetButton.setText(resetLabel);

        ((FingerprintErrorView)host).activity.resetButton.setVisibility(args.resetEnabled ? View.VISIBLE : View.INVISIBLE);

        // In state 0 the reset button is enabled. Any other state, such as 2 while the restart
        // task runs, keeps it disabled after a recreation.
        if (state == 0) showProgress();
        else {
            host.setProgressVisible(false);
            ((FingerprintErrorView)host).activity.resetButton.setEnabled(false);
        }
    }

    @Override
    public final void showProgress() {
        host.setProgressVisible(true);
        ((FingerprintErrorView) host).activity.resetButton.setEnabled(true);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // The fragment is held through a weak reference; if it has been collected, the result is
        // dropped.
        FingerprintFragment fragment = host.activity.fingerprintFragmentWeakReference.get();
        if (fragment != null) {fragment.onActivityResult(requestCode, resultCode, intent);}
    }

    public final void onResetClicked() {
        // Needs both a reset enabled by the arguments and state 0, so a second click while the
        // task runs (state 2) is ignored.
        if (args.resetEnabled && state == 0) {
            state = 2;
            host.setProgressVisible(false);
            ((FingerprintErrorView) host).activity.resetButton.setEnabled(false);
            AbstractFingerprintActivity activity = ((FingerprintErrorView) host).activity;
            FingerprintFragment fragment = activity.fingerprintFragmentWeakReference.get();
            if (fragment != null) {
                AbstractActionHandlerTask task = new FingerprintRestartTask(1, fragment);
                // The task carries the activity's action handler for its execute() to use.
                task.handler = activity.getActionHandler();
                fragment.start(task);
            }
        }
    }

    @Override
    public final ActionHandlerSettings getRoute() {
        return args;
    }

    /**
     * Must be assigned before updateViews or onResetClicked, which read it without null checks.
     */
    public FingerprintErrorArgs args;
}
