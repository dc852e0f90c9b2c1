/*
 * Composable wrapper that hands all of its arguments unchanged, in the same order, to
 * TextFieldSupportingTextRow.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

@Composable
private fun TextFieldSupportingTextRowContent(
    value: TextFieldValue,
    initialText: String,
    characterCounterMaxLength: Int?,
    enabled: Boolean,
    isError: Boolean,
    readOnly: Boolean,
    colors: FioriTextFieldColors,
    styles: TextFieldTextStyles,
    shapes: TextFieldDimensions,
) {
    // Arguments are positional, so their order must match the parameters of
    // TextFieldSupportingTextRow; a null characterCounterMaxLength is passed through as is.
    TextFieldSupportingTextRow(
        value,
        initialText,
        characterCounterMaxLength,
        enabled,
        isError,
        readOnly,
        colors,
        styles,
        shapes,
    )
}
