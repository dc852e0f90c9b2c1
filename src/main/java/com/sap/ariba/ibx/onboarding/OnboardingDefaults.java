/*
 * Final class with no fields, methods or constructors declared.
 */
package com.sap.ariba.ibx.onboarding;

public final class OnboardingDefaults {
}
