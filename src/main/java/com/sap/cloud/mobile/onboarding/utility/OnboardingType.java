package com.sap.cloud.mobile.onboarding.utility;

/**
 * OnboardingType
 * This is the type of each onboarding option available in Onboarding SDK.
 *
 */
@Deprecated
public enum OnboardingType {
     /**
      * Deprecated; the constant order fixes each ordinal(), so add new constants at the end.
      */
     STANDARD_ONBOARDING,
     ACTIVATION_MAIL_ONBOARDING,
     BARCODE_OR_DISCOVERY_SERVICE_ONBOARDING,
     DISCOVERY_SERVICE_ONBOARDING,
     BARCODE_ONBOARDING;
}
