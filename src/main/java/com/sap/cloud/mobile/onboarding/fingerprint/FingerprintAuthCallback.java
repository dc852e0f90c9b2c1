/*
 * Forwards BiometricPrompt results to a FingerprintPresenter2, which must be assigned to presenter
 * before the prompt reports anything.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import androidx.biometric.BiometricPrompt;
import com.sap.cloud.mobile.onboarding.R;


public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public FingerprintPresenter2 presenter;

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errorMessage) {
        final FingerprintPresenter2 presenter= this.presenter;
        // Error 13 becomes a fallback click only when fallback is allowed; with fallback off, the
        // same code goes to onAuthError like any other error.
        if(errorCode==13&&presenter.promptArgs.fallbackAllowed){//negative button of the prompt
            presenter.onFallbackClicked();
        }else{
            presenter.onAuthError(errorCode);
        }

    }

    @Override
    public final void onAuthenticationFailed() {
        final FingerprintPresenter presenter= this.presenter;
        // A rejected finger shows the not-recognized label and icon only in state 0; in any other
        // state the failure is ignored.
        if(presenter.state==0){
            ((FingerprintView)presenter.host).activity.errorLabel.setText(R.string.fingerprint_not_recognized);
            ((FingerprintView)presenter.host).setErrorLabelVisible(true);
            ((FingerprintView)presenter.host).setErrorIconVisible(true);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
        FingerprintPresenter2 presenter = this.presenter;
        // A prompt started without a crypto object yields null here, so onAuthenticated receives
        // null in place of a cipher.
        if(cryptoObject!=null){
            presenter.onAuthenticated(cryptoObject.getCipher());
        }else{
            presenter.onAuthenticated(null);
        }
    }
}
