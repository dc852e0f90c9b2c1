/*
 * Function0 adapter that invokes the stored onRetry lambda with no arguments.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlin.Unit

internal class OnboardingExtraActivityShowRetryDialog1_1(private val onRetry: () -> Unit)
    : Function0<Unit> {

    override fun invoke() {
        onRetry()
    }

}
