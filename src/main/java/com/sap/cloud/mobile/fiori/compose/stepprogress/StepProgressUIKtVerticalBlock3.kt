/*
 * Parameterless composable block for vertical content whose invocation throws NullPointerException
 * and emits no UI.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.runtime.Composable

/**
 * vertical content, block3
 */
internal class StepProgressUIKtVerticalBlock3 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
