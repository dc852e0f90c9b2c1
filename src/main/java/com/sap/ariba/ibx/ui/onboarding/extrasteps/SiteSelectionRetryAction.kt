/*
 * Retry handler that ends onboarding by passing its stored activity to
 * OnboardingExtraActivity.exitOnboarding.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class SiteSelectionRetryAction(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        OnboardingExtraActivity.exitOnboarding(activity)
    }
}
