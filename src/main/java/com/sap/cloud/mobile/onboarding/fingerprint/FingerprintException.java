/*
 * Checked fingerprint failure, built from either a message or a cause.
 */
package com.sap.cloud.mobile.onboarding.fingerprint;

@Deprecated
public class FingerprintException extends Exception {
    public FingerprintException(String s) {
        super(s);
    }

    public FingerprintException(Throwable cause) {
        super(cause);
    }
}
