/*
 * Ends a scan and applies any status enable that arrived while the scan was running.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState

internal class StopScanAction(val `$scanningState`: MutableState<Boolean>, val `$pendingState`: MutableState<Boolean>, val `$statusState`: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        `$scanningState`.value = false
        val isEnabled = `$pendingState`.value
        // Apply a status enable that arrived while scanning
        if (isEnabled) {
            `$statusState`.value = true
            // Clearing the pending flag stops a later stop from applying the same enable again.
            `$pendingState`.value = false
        }
    }
}
