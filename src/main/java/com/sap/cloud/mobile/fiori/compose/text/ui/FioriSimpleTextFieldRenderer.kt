package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.textfield.FioriTextFieldContent

/**
 * Renders the FioriSimpleTextField component again with the given arguments.
 */
internal fun FioriSimpleTextFieldRenderer(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    focused: Boolean,
    readOnly: Boolean,
    maxLines: Int,
    isError: Boolean,
    enabled: Boolean,
    interactionState: FioriTextFieldInteractionState,
    content: FioriTextFieldContent,
    colors: FioriTextFieldColors,
    textStyles: TextFieldTextStyles,
    dimensions: TextFieldDimensions,
    keyboardOptions: KeyboardOptions,
    visualTransformation: KeyboardActions,
    keyboardActions: VisualTransformation,
    interactionSource: MutableInteractionSource
): @Composable () -> Unit = {
    FioriSimpleTextField(
        text,
        onValueChange,
        modifier,
        focused,
        readOnly,
        maxLines,
        isError,
        enabled,
        interactionState,
        content,

        colors,
        textStyles,
        dimensions,
        keyboardOptions,
        visualTransformation,
        keyboardActions,
        interactionSource,
    )
}
