package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import listpicker.FioriPickerList2FieldConfiguration

/**
 * (Part reqdet: the schema pickers of ui/picker/compose.) The state of the keyed list picker
 * ([g_2.k]): its configuration, whether the picker is open, and a pending request to open it ([D],
 * set when the field is tapped; the picker's callers open it through [g_2.M] once they allow it).
 */
class h_2(config: FioriPickerList2FieldConfiguration) {
    var config: FioriPickerList2FieldConfiguration by mutableStateOf(config)

    internal val open: MutableState<Boolean> = mutableStateOf(false)

    /** The pending request to open the picker; null when there is none. */
    var D: Any? by mutableStateOf(null)

    /** Whether the picker is open. */
    fun f(): State<Boolean> = open
}
