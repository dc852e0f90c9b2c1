/*
 * Keeps the full TextFieldValue, selection included, in state while the caller receives only its
 * text.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldValueChangeHandler(val textFieldValueState: MutableState<TextFieldValue>, val onValueChange: (String) -> Unit) : Function1<TextFieldValue, Unit> {
    override fun invoke(textFieldValue: TextFieldValue) {
        // Stored first, so the field state is already current when onValueChange runs.
        textFieldValueState.value = textFieldValue
        onValueChange.invoke(textFieldValue.text)
    }
}
