package com.sap.cloud.mobile.onboarding.fingerprint;

import android.os.Bundle;
import android.util.Log;

import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import javax.crypto.Cipher;

/**
 * Task fragment holding the cipher used for fingerprint authentication.
 */

@Deprecated
public class FingerprintFragment extends ActionHandlerTaskFragment {

    private static final String TAG = "FingerprintFragment";

    /**
     * A null cipher makes FingerprintActivity.onResume run a FingerprintCheckTask instead of
     * starting authentication.
     */
    private Cipher cipher;

    /**
     * Get the Cipher used for fingerprint authentication.
     *
     * @return Cipher instance, or {@code null} if none has been set.
     */
    public Cipher getCipher() {
        return cipher;
    }

    /**
     * Setting the cipher to null sends the next resume in state 0 back through the check task.
     */
    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
