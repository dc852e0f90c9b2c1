/*
 * Exit callback for the persona screen, ending onboarding for the held activity.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class B360PersonaFetchOnExit(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        OnboardingExtraActivity.exitOnboarding(activity)
    }
}
