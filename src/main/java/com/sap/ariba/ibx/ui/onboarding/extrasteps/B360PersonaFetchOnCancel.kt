/*
 * Cancel callback that leaves onboarding through the activity's shared exitOnboarding helper.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class B360PersonaFetchOnCancel(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        OnboardingExtraActivity.exitOnboarding(activity)
    }
}
