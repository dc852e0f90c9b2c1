/*
 * Suspending variant of the exit action, ending onboarding for the held activity.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class DispatcherOnExit(private val activity: OnboardingExtraActivity) {
    internal suspend operator fun invoke() {
        OnboardingExtraActivity.exitOnboarding(activity)
    }
}
