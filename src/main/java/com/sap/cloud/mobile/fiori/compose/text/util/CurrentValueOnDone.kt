package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Invokes onValueChange callback with the current value when the user has edited or accepted the value.
 * 
 * @param valueState The MutableState holding the current TextFieldValue.
 * @param onValueChange The callback to invoke.
 */
internal class CurrentValueOnDone(
    private val valueState: MutableState<TextFieldValue>,
    private val onValueChange: (TextFieldValue) -> Unit
) : (KeyboardActionScope) -> Unit {
    /**
     * Reads the state when the Done action fires, so the caller gets the text as edited in the
     * dialog. The scope is not used.
     */
    override fun invoke(scope: KeyboardActionScope) {
        onValueChange(valueState.value)
    }
}
