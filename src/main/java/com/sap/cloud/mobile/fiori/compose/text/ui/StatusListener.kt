package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState

internal class StatusListener(val `$isScanningState`: MutableState<Boolean>, val `$pendingState`: MutableState<Boolean>, val `$statusState`: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        // While a scan is running, turning the status on is only remembered as pending
        if (`$isScanningState`.value && status) {
            // StopScanAction later applies it as true.
            `$pendingState`.value = true
        } else {
            // Turning off applies at once and drops an enable still pending from this scan.
            `$pendingState`.value = false
            `$statusState`.value = status
        }
    }
}
