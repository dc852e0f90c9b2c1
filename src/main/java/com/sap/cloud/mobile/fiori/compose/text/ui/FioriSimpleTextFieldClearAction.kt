package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Clears the text field by passing an empty value to the change callback.
 * @param onValueChange A callback function that is invoked with the new value of the text field after it is cleared.
 */
internal fun FioriSimpleTextFieldClearAction(
    onValueChange: (TextFieldValue) -> Unit,
) = {
    val value = TextFieldValue("")
    onValueChange(value)
}
