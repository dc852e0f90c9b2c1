/*
 * Cancel callback for the dispatcher step; it exits the onboarding flow.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class DispatcherOnCancel(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        OnboardingExtraActivity.exitOnboarding(activity)
    }
}
