package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState

internal class StatusListener(val `$isScanningState`: MutableState<Boolean>, val `$pendingState`: MutableState<Boolean>, val `$statusState`: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        // While a scan is running the status change is only remembered as pending
        if (`$isScanningState`.value) {
            // Only the fact that a change arrived is recorded; StopScanAction later applies it as
            // true.
            `$pendingState`.value = true
        } else {
            `$statusState`.value = status
        }
    }
}
