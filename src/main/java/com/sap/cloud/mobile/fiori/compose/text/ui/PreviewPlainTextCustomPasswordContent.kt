/*
 * Renders the password field with custom colours, red for the text and the preprocessed input and
 * green for the placeholder. Each edit is written back to the shared state.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue

internal class PreviewPlainTextCustomPasswordContent(val state: MutableState<TextFieldValue>) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The delegate reads state.value here, so this composable recomposes whenever the callback
        // stores a new value.
        val value by state
        // This one value feeds both textColor and preprocessInputColor, so changing it recolours
        // both.
        val color = Color.Red
        return FioriPasswordTextField(
                value = (value), onValueChange = (remember { PreviewPlainTextCustomPasswordOnValueChange(state) }), colors = (textFieldColors(textColor = (color), placeholderColor = (Color.Green), preprocessInputColor = (color))))
    }
}
