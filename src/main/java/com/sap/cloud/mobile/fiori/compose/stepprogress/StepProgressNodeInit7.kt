package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.runtime.Composable

/**
 * Step progress node stepper invoke delegate, init7
 */
internal class StepProgressNodeInit7 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
