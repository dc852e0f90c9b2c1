/*
 * Memberless type; Hilt_OnboardingActivity casts its generated component to it.
 */
package com.sap.ariba.ibx.onboarding;

public interface OnboardingComponent {

}
