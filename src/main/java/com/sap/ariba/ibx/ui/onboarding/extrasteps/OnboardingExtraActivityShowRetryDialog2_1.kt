/*
 * Wraps onRetry as a Function0 so that it runs on every invoke.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import kotlin.Unit

internal class OnboardingExtraActivityShowRetryDialog2_1(private val onRetry: () -> Unit)
    : Function0<Unit> {

    override fun invoke() {
        onRetry()
    }

}
