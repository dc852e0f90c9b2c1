package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Callback to set a new value on the MutableState.
 * 
 * @param valueState The MutableState holding the TextFieldValue.
 */
internal class SetValueState(
    private val valueState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // Only stores the edit; the caller is told nothing until a confirm action fires.
        valueState.value = newValue
    }
}
