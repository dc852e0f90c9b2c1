/*
 * Base for the fingerprint presenters. It holds the host, an integer state starting at 0 and a
 * progressVisible flag, plus capability checks that read managers from the host activity.
 * Subclasses supply the views, progress and route. The default toggle either resets to 0 and
 * interrupts the fragment task, or finishes cancelled.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.BiometricManager;

public abstract class FingerprintPresenter {

    public final FingerprintHost host;

    public abstract void updateViews(boolean isRestored);

    public abstract void showProgress();

    public abstract androidx.navigation.serialization.ActionHandlerSettings getRoute();

    /**
     * Each capability check returns false when its manager is null, so a missing service counts as
     * unavailable.
     */
    public final boolean canUseBiometric() {
        BiometricManager biometricManager = host.activity.biometricManager;
        return biometricManager != null && (biometricManager.canAuthenticate(255) == 0);
    }

    public final boolean hasEnrolledFingerprint() {
        FingerprintManager manager = host.activity.fingerprintManager;
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public final boolean isDeviceSecure() {
        KeyguardManager manager = host.activity.keyguardManager;
        return manager != null && manager.isDeviceSecure();
    }

    public int state;
    public boolean progressVisible;

    public FingerprintPresenter(FingerprintHost host) {
        this.state = 0;
        this.progressVisible = false;
        this.host = host;
    }

    public abstract void handleActivityResult(final int requestCode, final int resultCode, final Intent data);

    public void toggleAuthentication() {

        // A non-zero state, such as 300 while a check task runs, is reset to 0 and the fragment
        // task is interrupted. From state 0, the screen finishes with RESULT_CANCELED.
        if (state != 0) {
            state = 0;
            showProgress();
            FingerprintFragment fragment = host.activity.fingerprintFragmentWeakReference.get();
            if (fragment != null) {
                fragment.interrupt();
            }
        } else {
            state = 10;
            host.finishWithResult(true);
        }

    }
}
