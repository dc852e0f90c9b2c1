/*
 * Shows the default-styled password field backed by shared state, and hands it a callback that
 * writes each edit back into that state.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

internal class PreviewPlainTextPasswordContent(val state: MutableState<TextFieldValue>) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Reading through the delegate subscribes this composable to the state, so stored edits
        // redraw the field.
        val value by state
        return FioriPasswordTextField(
                value = (value), onValueChange = (remember { PreviewPlainTextPasswordOnValueChange(state) }))
    }
}
