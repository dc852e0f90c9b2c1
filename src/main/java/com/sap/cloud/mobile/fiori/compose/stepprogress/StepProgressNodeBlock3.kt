package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.runtime.Composable

/**
 * Step progress node composable block, block3
 */
internal class StepProgressNodeBlock3 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
