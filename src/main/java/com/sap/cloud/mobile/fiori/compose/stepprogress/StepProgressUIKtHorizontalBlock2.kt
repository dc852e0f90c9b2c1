/*
 * Parameterless composable block in the step progress package whose invocation throws
 * NullPointerException before emitting any UI.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.runtime.Composable

/**
 * Step progress UI composable, horizontalLayout, block2
 */
internal class StepProgressUIKtHorizontalBlock2 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
