package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent

/**
 * Renders the placeholder of the Fiori text field while the field is empty.
 * @param value The current text value of the field.
 * @param content Content data associated with the text field, including the placeholder.
 * @param colors Color specifications for the text field based on its state.
 * @param focused Indicates whether the field is currently focused.
 * @param readOnly Indicates whether the field is in read-only mode.
 * @param isError Indicates whether the field is in an error state.
 * @param enabled Indicates whether the field is enabled for user interaction.
 * @param textStyles The styles of the text field, including the placeholder style.
 */
internal fun FioriSimpleTextFieldPlaceholderContent(
    value: TextFieldValue,
    content: FioriTextFieldContent,
    colors: FioriTextFieldColors,
    focused: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    enabled: Boolean,
    textStyles: TextFieldTextStyles
): @Composable () -> Unit = {
    if (value.text.length == 0 && !content.placeholder.isNullOrEmpty()) {
        // Whitespace-only text counts as non-empty and hides the placeholder; a null or empty
        // placeholder renders nothing.
        val color = colors.contentColor(focused, readOnly, isError, enabled).value
        // The placeholder uses the same content color the field uses for the current focus,
        // read-only, error and enabled combination.
        Placeholder(
            content, color,
            rememberUpdatedState(textStyles.placeholderStyle).value
        )
    }
}
