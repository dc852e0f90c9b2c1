/*
 * Forwards framework fingerprint callbacks to FingerprintPresenter2. Errors go to onAuthError and
 * a success goes to onAuthenticated with the cipher. Help and failed-match events write
 * touch_id_hint or touch_id_error into the activity's error label and show the label and icon, but
 * only while the presenter is in state 0. The presenter field must be set before the callback is
 * registered, as startAuthentication does.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import com.sap.cloud.mobile.onboarding.R;

import javax.crypto.Cipher;

@SuppressWarnings("deprecation")
public final class FingerprintAuthCallback2 extends FingerprintManager.AuthenticationCallback {

    /**
     * Assigned by FingerprintPresenter2.startAuthentication right after construction; every
     * callback method dereferences it without a null check.
     */
    public FingerprintPresenter2 presenter;

    public FingerprintAuthCallback2() { }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        presenter.onAuthError(errorCode);
    }

    @Override
    public final void onAuthenticationHelp(int errorCode, CharSequence charSequence) {
        // Feedback is shown only in state 0, so a help event that arrives after a success (state
        // 2) leaves the cleared error label alone.
        if (presenter.state == 0) {
            ((FingerprintView)presenter.host).activity.errorLabel.setText(R.string.touch_id_hint);
            ((FingerprintView)presenter.host).setErrorLabelVisible(true);
            ((FingerprintView)presenter.host).setErrorIconVisible(true);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The cipher comes from the crypto object that the authentication was started with.
        Cipher cipher = result.getCryptoObject().getCipher();
        presenter.onAuthenticated(cipher);
    }

    @Override
    public final void onAuthenticationFailed() {
        if (presenter.state == 0) {
            ((FingerprintView)presenter.host).activity.errorLabel.setText(R.string.touch_id_error);
            ((FingerprintView)presenter.host).setErrorLabelVisible(true);
            ((FingerprintView)presenter.host).setErrorIconVisible(true);
        }
    }
}
