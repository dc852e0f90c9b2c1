package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState

internal class SetScanningTrue(val `$scanningState`: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Marks a scan as running so StatusListener defers turning the status on.
        `$scanningState`.value = true
    }
}
