/*
 * Exit handler that ends onboarding by passing its stored activity to
 * OnboardingExtraActivity.exitOnboarding.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class SiteSelectionExitAction2(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        OnboardingExtraActivity.exitOnboarding(activity)
    }
}
