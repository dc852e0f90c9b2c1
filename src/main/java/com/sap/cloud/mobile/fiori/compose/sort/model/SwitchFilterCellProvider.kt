package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.core.view.f_2
import functions.ActionCallback

internal class SwitchFilterCellProvider(private val changeListener: f_2) : ActionCallback {
    override fun invoke(): Any {
        // The label and both boolean flags are fixed. Only the listener varies per instance.
        return SwitchFilterCell("Subscribe to Update", true, false, changeListener)
    }
}
