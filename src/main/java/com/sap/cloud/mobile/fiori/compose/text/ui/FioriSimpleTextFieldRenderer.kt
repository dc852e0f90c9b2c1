package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.camera.camera2.internal.Q_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.text.t_2
import androidx.compose.foundation.text.u_2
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
    keyboardOptions: u_2,
    visualTransformation: t_2,
    keyboardActions: Q_2,
    interactionSource: m_2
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
