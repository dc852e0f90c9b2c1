/*
 * A no-argument callback that passes each invocation straight to the activity's retry method.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

internal class FetchSchemaScreen5(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        activity.retry()
    }
}
