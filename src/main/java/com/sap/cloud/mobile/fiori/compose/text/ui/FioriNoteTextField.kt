/*
 * Wraps FioriSimpleTextField as a multi-line note. It always passes singleLine = false and bounds
 * the height with the limits from dimensions. Every other argument is handed on unchanged, so
 * callers cannot make a note single-line.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent

/**
 * Fiori note: a multi-line text field, its height kept between the minimum and maximum height of
 * [dimensions].
 */
@Composable
fun FioriNoteTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    content: FioriTextFieldContent,
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
    dimensions: TextFieldDimensions = FioriTextFieldDefaults.dimensions(),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The height limits come from the same dimensions object passed below, so changing it moves
    // both the inner sizing and these bounds. heightIn is chained after the caller's modifier.
    FioriSimpleTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.heightIn(min = dimensions.minHeight, max = dimensions.maxHeight),
        enabled = enabled,
        readOnly = readOnly,
        singleLine = false,
        isError = isError,
        content = content,
        colors = colors,
        dimensions = dimensions,
        keyboardActions = keyboardActions,
    )
}
