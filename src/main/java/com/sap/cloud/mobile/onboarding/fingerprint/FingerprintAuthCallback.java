package com.sap.cloud.mobile.onboarding.fingerprint;

import androidx.biometric.t_2;
import androidx.biometric.u_2;

import com.google.android.gms.internal.mlkit_vision_barcode.H6_2;

/**
 * Sends prompt callbacks to the presenter, which must be set before any callback arrives.
 */
public final class FingerprintAuthCallback extends H6_2 {

    public FingerprintPresenter2 presenter;

    @Override
    public final void a(int errorCode, CharSequence errorMessage) {
        final FingerprintPresenter2 presenter= this.presenter;
        // Error 13 counts as fallback only when fallback is allowed. Otherwise it is reported as
        // an ordinary error.
        if(errorCode==13&&presenter.promptArgs.fallbackAllowed){//negative button of the prompt
            presenter.onFallbackClicked();
        }else{
            presenter.onAuthError(errorCode);
        }

    }

    @Override
    public final void b() {
        final FingerprintPresenter presenter= this.presenter;
        // A failed attempt shows the error label and icon only while the state is 0.
        if(presenter.state==0){
            ((FingerprintView)presenter.host).activity4.errorLabel.setText(2132017722);
            ((FingerprintView)presenter.host).setErrorLabelVisible(true);
            ((FingerprintView)presenter.host).setErrorIconVisible(true);
        }
    }

    @Override
    public final void c(final t_2 result) {
        u_2 cryptoObject =result.a;
        FingerprintPresenter2 presenter = this.presenter;
        // A result without a crypto object passes null to onAuthenticated.
        if(cryptoObject!=null){
            presenter.onAuthenticated(cryptoObject.b);
        }else{
            presenter.onAuthenticated(null);
        }
    }
}
