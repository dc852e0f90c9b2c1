package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handles the value change event of the FioriSimpleTextField: stores the new value and passes its text on.
 *
 * @param valueState A mutable state that holds the current value of the TextFieldValue.
 * @param onValueChange A callback function that is invoked with the new text.
 */
internal fun FioriSimpleTextFieldValueHandler(
    valueState: MutableState<TextFieldValue>,
    onValueChange: (String) -> Unit,

    ) = { value: TextFieldValue ->
        valueState.value = value
        val text = value.text
        onValueChange(text)
}
