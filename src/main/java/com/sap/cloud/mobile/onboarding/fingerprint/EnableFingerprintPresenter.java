/*
 * Drives the enable-fingerprint screen from a labels object and an integer state that it shares
 * with FingerprintClickListener. Clicking enable moves the state from 0 to 40 and launches an
 * activity with request code 201. handleActivityResult then finishes with RESULT_OK when a
 * fingerprint is enrolled and the device is secure, or shows an alert otherwise. The other button
 * action, toggleAuthentication, finishes either way, and only the result differs. All widget
 * access goes through enableHost.activity2, so that field must be set before any method here runs.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import com.sap.cloud.mobile.onboarding.R;

public final class EnableFingerprintPresenter extends FingerprintPresenter {

    public EnableFingerprintLabels labels;
    public EnableFingerprintHost enableHost;

    @Override
    public final void updateViews(boolean isRestored) {
        progressVisible = isRestored;
        // A null label leaves the layout's own text in place; each of the four labels is handled
        // the same way.
        String buttonTitle = labels.enableButtonTitle;
        if (buttonTitle != null) {
            enableHost.activity2.enableButton.setText(buttonTitle);
        }
        String skipButtonTitle = labels.skipForNowButtonTitle;
        if (skipButtonTitle != null) {
            enableHost.activity2.skipForNowButton.setText(skipButtonTitle);
        }
        String detailLabel = labels.detailLabel;
        if (detailLabel != null) {
            enableHost.activity2.detailLabel.setText(detailLabel);
        }
        String headline = labels.headlineLabel;
        if (headline != null) {
            enableHost.activity2.headlineLabel.setText(headline);
        }

        // Only state 0 leaves the enable button clickable. Any other state, such as 40 while the
        // launched activity is open, shows the progress bar and disables the button, so a second
        // launch cannot start.
        if (state == 0) {
            showProgress();
        } else {
            enableHost.setProgressVisible(false);
            enableHost.activity2.enableButton.setEnabled(false);
        }
    }

    @Override
    public final void showProgress() {
        // Passing true hides the bar in FingerprintHost, so this is the idle, clickable state.
        enableHost.setProgressVisible(true);
        enableHost.activity2.enableButton.setEnabled(true);
    }

    @Override
    public final androidx.navigation.serialization.ActionHandlerSettings getRoute() {
        return labels;
    }

    public EnableFingerprintPresenter(FingerprintHost host) {
        super(host);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the launch made by click action 0 is accepted, since that is what sets state 40 and
        // request 201. resultCode is ignored and readiness is checked again directly.
        if (state == 40 && requestCode == 201) {
            // Returning to state 0 first re-enables the button, so the user can retry after
            // dismissing the alert.
            state = 0;
            showProgress();
            if ((hasEnrolledFingerprint()  ) && isDeviceSecure()) {
                state = 10;
                enableHost.finishWithResult(false);
            } else {
                // device is not secured: offer to open the security settings
                EnableFingerprintActivity mainActivity = enableHost.activity2;
                String dialogTitle = labels.enableAlertTitle;
                if(dialogTitle==null) {
                    dialogTitle=mainActivity.getLocalizedString(R.string.fingerprint_enable_alert_title);
                }
                String dialogMessage = labels.enableAlertMessage;
                if(dialogMessage==null) {
                    dialogMessage=mainActivity.getLocalizedString(R.string.fingerprint_enable_alert_message);
                }
                String dialogTextNegative = labels.enableAlertCancelButtonText;
                if(dialogTextNegative==null) {
                    dialogTextNegative=mainActivity.getLocalizedString(R.string.fingerprint_enable_alert_cancel);
                }

                String dialogTextPostive =labels.enableAlertSettingsButtonText;
                if(dialogTextPostive==null) {
                    dialogTextPostive=mainActivity.getLocalizedString(R.string.fingerprint_enable_alert_settings);
                }

                mainActivity.dialog.setTitle(dialogTitle);
                mainActivity.dialog.setMessage(dialogMessage);
                // The activity listens to both buttons, so it decides what cancel and settings do.
                mainActivity.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialogTextNegative, mainActivity);
                mainActivity.dialog.setButton(DialogInterface.BUTTON_POSITIVE,dialogTextPostive,mainActivity);
                mainActivity.dialog.show();
            }
        }
    }

    @Override
    public final void toggleAuthentication() {
        // Any non-zero state, such as 40 during the launch or 10 after finishing, ignores the
        // call. Unlike the base version, this never interrupts a fragment task.
        if (state != 0) {
            return;
        } else if ((hasEnrolledFingerprint()) && isDeviceSecure()) {
            state = 10;
            enableHost.finishWithResult(false);
        } else {
            state = 10;
            enableHost.finishWithResult(true);
        }
    }
}
