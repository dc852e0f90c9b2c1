/*
 * Suspending action that asks the activity to display the persona error.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class B360PersonaFetchShowError(private val activity: OnboardingExtraActivity) {
    internal suspend operator fun invoke() {
        OnboardingExtraActivity.showPersonaError(activity)
    }
}
