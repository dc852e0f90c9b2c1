/*
 * Function0 adapter that calls the stored action lambda on each invoke.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlin.Unit

internal class OnboardingExtraActivityShowConfirmToRestartDialog1_1(private val action: () -> Unit)
    : Function0<Unit> {

    override fun invoke() {
        action()
    }

}
