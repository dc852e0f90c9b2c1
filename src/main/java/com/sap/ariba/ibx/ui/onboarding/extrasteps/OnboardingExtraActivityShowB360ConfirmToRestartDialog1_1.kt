/*
 * Adapts a stored action lambda to Function0, running it unchanged on each invoke.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlin.Unit

internal class OnboardingExtraActivityShowB360ConfirmToRestartDialog1_1(private val action: () -> Unit)
    : Function0<Unit> {

    override fun invoke() {
        action()
    }

}
