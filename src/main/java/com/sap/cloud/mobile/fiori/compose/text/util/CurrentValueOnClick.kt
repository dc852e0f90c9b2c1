package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Callback to invoke onValueChange with current value when button clicked.
 */
internal class CurrentValueOnClick(
    private val valueState: MutableState<TextFieldValue>,
    private val onValueChange: (TextFieldValue) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        // Button counterpart of the Done action: reports the state value as it is at click time.
        onValueChange(valueState.value)
    }
}
