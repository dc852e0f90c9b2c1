package com.sap.cloud.mobile.onboarding.consent;

/**
 * Screen Type for Consent.
 */
public enum ConsentScreenSettings$ScreenType {
    /**
     * Required consent.
     */
    REQUIRED,
    /**
     * Optional consent.
     */
    OPTIONAL,
    /**
     * HIPAA consent.
     */
    HIPAA
}
