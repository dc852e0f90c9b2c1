/*
 * Composable stepper block taking no arguments, which throws NullPointerException on every
 * invocation without emitting UI.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.runtime.Composable

/**
 * stepProgressUI, stepper, block8
 */
internal class StepProgressUIKtStepperBlock8 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
