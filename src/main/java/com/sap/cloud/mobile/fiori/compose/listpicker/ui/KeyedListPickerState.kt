package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import listpicker.FioriPickerList2FieldConfiguration

/**
 * The state of the keyed list picker ([KeyedListPicker.Field]) of the schema pickers (ui/picker/compose):
 * its configuration, whether the picker is open, and a pending request to open it ([openRequest], set
 * when the field is tapped; the picker's callers open it through [KeyedListPicker.toggle] once they allow it).
 */
class KeyedListPickerState(config: FioriPickerList2FieldConfiguration) {
    var config: FioriPickerList2FieldConfiguration by mutableStateOf(config)

    internal val open: MutableState<Boolean> = mutableStateOf(false)

    /** The pending request to open the picker; null when there is none. */
    var openRequest: Any? by mutableStateOf(null)

    /** Whether the picker is open. */
    fun isOpen(): State<Boolean> = open
}
