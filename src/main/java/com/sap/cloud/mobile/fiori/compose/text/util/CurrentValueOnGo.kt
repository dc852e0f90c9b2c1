package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Invokes onValueChange callback with the current value when the user has edited or accepted the value.
 */
internal class CurrentValueOnGo(
    private val valueState: MutableState<TextFieldValue>,
    private val onValueChange: (TextFieldValue) -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Read when the action fires so the latest edit is reported; this behaves the same as
        // CurrentValueOnDone.
        val currentValue = valueState.value
        onValueChange(currentValue)
    }
}
