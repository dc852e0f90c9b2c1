/*
 * No-argument callback that leaves onboarding by calling the activity's exitOnboarding.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlin.Unit

internal class OnboardingExtraActivityProductSelectionScreen2(private val activity: OnboardingExtraActivity)
    : Function0<Unit> {

    override fun invoke() {
        activity.exitOnboarding()
    }

}
