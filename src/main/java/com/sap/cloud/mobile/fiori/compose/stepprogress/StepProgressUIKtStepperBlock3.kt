/*
 * Parameterless composable block for the stepper that throws NullPointerException when invoked and
 * emits no UI.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.runtime.Composable

/**
 * stepProgressUI, stepper function
 */
internal class StepProgressUIKtStepperBlock3 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
