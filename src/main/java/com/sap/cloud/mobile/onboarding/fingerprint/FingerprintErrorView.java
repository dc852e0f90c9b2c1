package com.sap.cloud.mobile.onboarding.fingerprint;

/*
    Gives the presenter access to the various elements of the FingerprintErrorActivity.
 */

public final class FingerprintErrorView extends FingerprintHost {

    public FingerprintErrorView(AbstractFingerprintActivity activity) { super(activity); }

    /**
     * Not set by the constructor; the presenter casts host to this type and reads this field.
     */
    public FingerprintErrorActivity activity;
}
