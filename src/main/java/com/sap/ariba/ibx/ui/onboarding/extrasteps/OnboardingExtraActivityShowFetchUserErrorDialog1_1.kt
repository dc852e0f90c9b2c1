/*
 * Wraps the stored action so it can be handed wherever a Function0 is expected.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlin.Unit

internal class OnboardingExtraActivityShowFetchUserErrorDialog1_1(private val action: () -> Unit)
    : Function0<Unit> {

    override fun invoke() {
        action()
    }

}
