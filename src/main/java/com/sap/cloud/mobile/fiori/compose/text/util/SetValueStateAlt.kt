package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Sets the state value.
 * 
 * This is the same as SetValueState but used for single-line mode.
 */
internal class SetValueStateAlt(
    private val valueState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // Identical to SetValueState: it stores the edit without notifying the caller.
        valueState.value = newValue
    }
}
