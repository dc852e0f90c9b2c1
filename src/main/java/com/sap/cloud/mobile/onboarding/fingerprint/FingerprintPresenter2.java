/*
 * Runs the fingerprint prompt screen as a state machine in the inherited state field. State 0
 * waits for a fingerprint. A success moves to 2 and starts a mode 1 FingerprintCheckTask, and a
 * lockout moves to 200 and opens FingerprintErrorActivity. startEnableFingerprint moves to 100 and
 * opens EnableFingerprintActivity, and fallback clicks move 0 to 400 or 500 to 600 while a mode 0
 * FingerprintRestartTask runs. Task cancel() methods and handleActivityResult bring the state
 * back, and updateViews rebuilds the screen and restores pending tasks. State 10 is set just
 * before the activity is finished.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.navigation.serialization.ActionHandlerSettings;

import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import javax.crypto.Cipher;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public final class FingerprintPresenter2 extends FingerprintPresenter {

    public FingerprintPresenter2(FingerprintHost host) { super(host); }

    // Set to 4 once a fingerprint has been accepted. updateViews then hides the error label and
    // icon instead of showing errorMessage.
    public int authMode;

    @Override
    public final void updateViews(boolean hasCryptoObject) {
        // Kept in progressVisible; further down it decides whether a pending task in state 300,
        // 400 or 600 is restored.
        progressVisible = hasCryptoObject;
        FingerprintView view = (FingerprintView) host;
        // Without the permission, the activity is finished with a FingerprintException result
        // through the view.
        if (view.activity.checkFingerprintPermission() != PackageManager.PERMISSION_GRANTED) {
            view.finishWithError(new FingerprintException("Fingerprint permission is not granted"));
        }
        String headlineText = promptArgs.headlineText;
        if (headlineText != null) view.activity.headlineLabel.setText(headlineText);

        String detailText = promptArgs.detailText;
        if (detailText != null) view.activity.detailLabel.setText(detailText);

        String descriptionText = promptArgs.descriptionText;
        if (descriptionText != null) view.activity.biometricPromptDescription = descriptionText;

        String fallbackText = promptArgs.fallbackText;
        if (fallbackText != null) view.activity.fallbackButton.setText(fallbackText);

        String subtitleText = promptArgs.subtitleText;
        if (subtitleText != null) view.activity.biometricPromptSubtitle = subtitleText;

        // The fallback button appears only when the arguments allow it and a fingerprint is
        // enrolled. A device that can only use other biometrics gets no fallback button.
        boolean fallbackVisible = promptArgs.fallbackAllowed && hasEnrolledFingerprint();
        view.activity.fallbackButton.setVisibility(fallbackVisible ? View.VISIBLE : View.INVISIBLE);

        boolean confirmationRequired = promptArgs.confirmationRequired;
        view.activity.isConfirmationRequired = confirmationRequired;

        // State 200 means the error activity was open; when the view is rebuilt, the screen goes
        // back to waiting.
        if (state == 200) state = 0;
        if (authMode == 4) {
            view.setErrorLabelVisible(false);
            view.setErrorIconVisible(false);
        }
        else {
            if (errorMessage != null) view.activity.errorLabel.setText(errorMessage);
            view.setErrorLabelVisible(true);
            view.setErrorIconVisible(true);
        }

        // Each state gets back its fallback-button state after a recreation. States with pending
        // work keep the button disabled.
        switch (state) {
            case 0:
                showProgress();
                break;

            case 300:
                disableButton();
                if (progressVisible) {
                    // Restores the done task of the fragment
                    AbstractFingerprintActivity activity = view.activity;
                    // Rebuilds the mode 0 check task and hands it to the fragment's restoreTask
                    // instead of start(). If the fragment is gone, nothing is restored.
                    FingerprintFragment fragment = activity.fingerprintFragmentWeakReference.get();
                    AbstractActionHandlerTask task;
                    if (fragment != null) {
                        task = new FingerprintCheckTask(0, fragment);
                        task.handler = activity.getActionHandler();
                    }
                    else {
                        task = null;
                    }
                    if (task != null) ((ActionHandlerTaskFragment) task.fragment).restoreTask(task);
                }
                break;

            case 2:
                disableButton();
                break;

            case 400: {
                disableButton();
                if (progressVisible) {
                    // States 400 and 600 restore the restart task built by the view.
                    // createRestartTask returns null when the fragment is gone, and then nothing
                    // is restored.
                    AbstractActionHandlerTask task = view.createRestartTask();
                    if (task != null) ((ActionHandlerTaskFragment) task.fragment).restoreTask(task);
                }
                break;
            }

            case 500:
                showProgress();
                break;

            case 600: {
                disableButton();
                if (progressVisible) {
                    AbstractActionHandlerTask task = view.createRestartTask();
                    if (task != null) ((ActionHandlerTaskFragment) task.fragment).restoreTask(task);
                }
                break;
            }

            default:
                disableButton();
                break;
        }
    }

    @Override
    public final void showProgress() {
        host.setProgressVisible(true);
        ((FingerprintView) host).activity.fallbackButton.setEnabled(true);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are matched against the state that launched the activity, so a result that
        // arrives in any other state is ignored.
        switch(state) {
            case 100:
                // Request 202 comes from startEnableFingerprint, and capability is checked again.
                // For example, with an enrolled fingerprint and a secure device, RESULT_OK gives
                // state 0 and any other code gives 500. Failing either check sets state 10 and
                // finishes with result false.
                if (requestCode == 202) {
                    if (hasEnrolledFingerprint() || canUseBiometric()) {
                        if (isDeviceSecure()) {
                                if (resultCode == Activity.RESULT_OK) state = 0; else state = 500;
                            showProgress();
                        } else {
                            // The lock screen security is no longer set up
                            state = 10;
                            host.finishWithResult(false);
                        }
                    }
                    else {
                        // Neither fingerprint nor biometric can be used any more
                        state = 10;
                        host.finishWithResult(false);
                    }
                }
                break;

            case 200:
                // OK or CANCELED from the error activity returns to waiting. Any other code
                // becomes this activity's own result, and the activity finishes.
                if (requestCode == FingerprintActivity.AUTH_ERR) {
                    if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) state = 0;
                    else {
                        ((FingerprintView) host).activity.setResult(resultCode, intent);
                        ((FingerprintView) host).activity.finish();
                    }
                }
                break;

            case 400:
            case 600:
                // While a restart task runs, activity results belong to the fragment.
                FingerprintFragment fragment = host.activity.fingerprintFragmentWeakReference.get();
                if (fragment != null) fragment.onActivityResult(requestCode, resultCode, intent);
                break;

            default:
                // Ignored
                break;
        }
    }

    @Override
    public final void toggleAuthentication() {
        // In states 0, 300 and 500 the activity finishes with result true. In any other state the
        // fragment's interrupt() is called instead.
        switch (state) {
            case 0:
            case 300:
            case 500:
                state = 10;
                host.finishWithResult(true);
                break;

            default:
                FingerprintFragment fragment = host.activity.fingerprintFragmentWeakReference.get();
                if (fragment != null) fragment.interrupt();
        }
    }

    // Counterpart of showProgress, used whenever a task or another activity is pending so the
    // fallback button cannot be clicked.
    public final void disableButton() {
        host.setProgressVisible(false);
        ((FingerprintView) host).activity.fallbackButton.setEnabled(false);
    }

    public final void onAuthError(int code) {
        // Errors count only in state 0. Lockout opens the error screen, cancellation is ignored,
        // and any other code shows the touch_id_hint text.
        if (state == 0) {
            switch (code) {
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                    if (state == 0) {
                        state = 200;
                        // Starts the error activity with the error related extras of this activity
                        FingerprintActivity activity = ((FingerprintView) host).activity;
                        // Each error-related extra of this activity's intent is copied to the new
                        // intent only when present, so FingerprintErrorArgs reads the same values.
                        // error_reset_enabled is copied in every case and defaults to false.
                        Intent intent = activity.generateIntent(FingerprintErrorActivity.class);
                        Intent arguments = activity.getIntent();
                        String actionHandler = arguments.hasExtra("action_handler") ? arguments.getStringExtra("action_handler") : null;
                        String errorHeadline = arguments.hasExtra("error_headline_label") ? arguments.getStringExtra("error_headline_label") : null;
                        String errorDetail = arguments.hasExtra("error_detail_label") ? arguments.getStringExtra("error_detail_label") : null;
                        String resetButtonLabel = arguments.hasExtra("error_reset_button") ? arguments.getStringExtra("error_reset_button") : null;
                        boolean resetEnabled = arguments.getBooleanExtra("error_reset_enabled", false);
                        if (actionHandler != null) intent.putExtra("action_handler", actionHandler);
                        if (errorHeadline != null) intent.putExtra("error_headline_label", errorHeadline);
                        if (errorDetail != null) intent.putExtra("error_detail_label", errorDetail);
                        if (resetButtonLabel != null) intent.putExtra("error_reset_button", resetButtonLabel);
                        intent.putExtra("error_reset_enabled", resetEnabled);
                        // The result returns to handleActivityResult in state 200 under request
                        // code AUTH_ERR.
                        activity.startActivityForResult(intent, FingerprintActivity.AUTH_ERR);
                    }
                    break;

                case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                    break;

                default:
                    ((FingerprintView) host).activity.errorLabel.setText(R.string.touch_id_hint);
                    ((FingerprintView) host).setErrorLabelVisible(true);
                    ((FingerprintView) host).setErrorIconVisible(true);
                    break;
            }
        }
    }

    @Override
    public final ActionHandlerSettings getRoute() {
        return promptArgs;
    }

    // Arguments of this prompt, read by updateViews and onFallbackClicked without null checks.
    public FingerprintArgs promptArgs;

    // Fingerprint Prompt related variables...
    public String errorMessage;

    public final void startAuthentication() {
        // Only state 0 starts a scan. An enrolled fingerprint uses the FingerprintManager callback
        // path; otherwise canUseBiometric selects the activity's parameterless authenticate(), and
        // with neither nothing starts. An IllegalStateException from either call finishes the
        // activity with that exception.
        if (state == 0) {
            try {
                if (hasEnrolledFingerprint()) {
                    FingerprintAuthCallback2 authCallback = new FingerprintAuthCallback2();
                    authCallback.presenter = this;
                    ((FingerprintView)host).activity.authenticate(authCallback);
                }
                else if (canUseBiometric()) ((FingerprintView)host).activity.authenticate();
            }
            catch (IllegalStateException e) { ((FingerprintView)host).finishWithError(new FingerprintException(e)); }
        }
    }

    public final void onAuthenticated(Cipher cipher) {
        // Only a success in state 0 counts. Moving to state 2 before the check task starts makes
        // repeated callbacks do nothing, and a recreated view keeps the button disabled.
        if (state == 0) {
            authMode = 4;

            ((FingerprintView) host).setErrorLabelVisible(false);
            ((FingerprintView) host).setErrorIconVisible(false);

            state = 2;
            disableButton();
            AbstractFingerprintActivity activity = ((FingerprintView) host).activity;
            FingerprintFragment fragment = activity.fingerprintFragmentWeakReference.get();
            if (fragment != null) {
                // The mode 1 check task's cancel() finishes with result false if the presenter is
                // still in state 2 at that point.
                AbstractActionHandlerTask task = new FingerprintCheckTask(1, fragment);
                task.handler = activity.getActionHandler();
                fragment.start(task);
            }
        }
    }

    public final void onFallbackClicked() {
        // Fallback needs the arguments' permission. From state 0 it goes to 400 and from 500 to
        // 600; the restart task's cancel() later turns 400 back into 0 with a fresh authentication
        // and 600 back into 500. Clicks in other states are ignored.
        if (promptArgs.fallbackAllowed) {
            if (state == 0) {
                state = 400;
                disableButton();
                FingerprintRestartTask task = ((FingerprintView) host).createRestartTask();
                FingerprintFragment fragment = host.activity.fingerprintFragmentWeakReference.get();
                if (fragment != null) fragment.start(task);
            }
            else if (state == 500) {
                state = 600;
                disableButton();
                FingerprintRestartTask task = ((FingerprintView) host).createRestartTask();
                FingerprintFragment fragment = host.activity.fingerprintFragmentWeakReference.get();
                if (fragment != null) fragment.start(task);
            }
        }
    }

    public final void startEnableFingerprint() {
        // Acts only in state 0 and moves to 100 so that handleActivityResult can match request
        // 202. Each enable-related extra is copied only when present.
        if (state == 0) {
            state = 100;
            // Starts the enable activity with the enable related extras of this activity
            FingerprintActivity activity = ((FingerprintView) host).activity;
            Intent intent = activity.generateIntent(EnableFingerprintActivity.class);
            Intent arguments = activity.getIntent();
            String headline = arguments.hasExtra("enable_headline_label") ? arguments.getStringExtra("enable_headline_label") : null;
            String detail = arguments.hasExtra("enable_detail_label") ? arguments.getStringExtra("enable_detail_label") : null;
            String buttonTitle = arguments.hasExtra("enable_button_title") ? arguments.getStringExtra("enable_button_title") : null;
            String alertTitle = arguments.hasExtra("enable_alert_title") ? arguments.getStringExtra("enable_alert_title") : null;
            String alertMessage = arguments.hasExtra("enable_alert_message") ? arguments.getStringExtra("enable_alert_message") : null;
            String alertCancelText = arguments.hasExtra("enable_alert_cancel_button_text") ? arguments.getStringExtra("enable_alert_cancel_button_text") : null;
            String alertSettingsText = arguments.hasExtra("enable_alert_settings_button_text") ? arguments.getStringExtra("enable_alert_settings_button_text") : null;
            String skipTitle = arguments.hasExtra("skip_for_now_button_title") ? arguments.getStringExtra("skip_for_now_button_title") : null;
            if (headline != null) intent.putExtra("enable_headline_label", headline);
            if (detail != null) intent.putExtra("enable_detail_label", detail);
            if (buttonTitle != null) intent.putExtra("enable_button_title", buttonTitle);
            if (alertTitle != null) intent.putExtra("enable_alert_title", alertTitle);
            if (alertMessage != null) intent.putExtra("enable_alert_message", alertMessage);
            if (alertSettingsText != null) intent.putExtra("enable_alert_settings_button_text", alertSettingsText);
            if (alertCancelText != null) intent.putExtra("enable_alert_cancel_button_text", alertCancelText);
            if (skipTitle != null) intent.putExtra("skip_for_now_button_title", skipTitle);
            activity.startActivityForResult(intent, 202);
        }
    }
}
