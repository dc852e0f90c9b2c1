/*
 * Schema fetch exit callback that leaves onboarding via the activity.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

class FetchSchemaExit(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        OnboardingExtraActivity.exitOnboarding(activity)
    }
}
