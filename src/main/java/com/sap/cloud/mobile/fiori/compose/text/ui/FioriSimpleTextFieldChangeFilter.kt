package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent

/**
 * Handles the change in value of a simple text field, dropping values longer than the maximum character count.
 * @param content Content data associated with the text field.
 * @param valueState A mutable state that holds the current value of the text field.
 * @param onValueChange A callback that is invoked with the new value when the text changes.
 */
internal fun FioriSimpleTextFieldChangeFilter(
    content: FioriTextFieldContent,
    valueState: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    ) = { newValue: TextFieldValue ->
        if (content.maxCharacterCounter == null || content.allowAlwaysTyping || newValue.text.length <= content.maxCharacterCounter!!) {
            // An over-limit value is dropped whole, not truncated. With a limit of 5, a sixth
            // character is ignored unless allowAlwaysTyping is set.
            valueState.value = newValue
            onValueChange(newValue)
        }
}
