/*
 * Function0 wrapper that runs its stored action on every invoke call.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlin.Unit

internal class OnboardingExtraActivityShowFetchUserErrorDialog2_1(private val action: () -> Unit)
    : Function0<Unit> {

    override fun invoke() {
        action()
    }

}
