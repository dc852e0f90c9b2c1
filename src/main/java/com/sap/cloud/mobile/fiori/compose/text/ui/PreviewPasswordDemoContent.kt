/*
 * Draws the password field from the shared state and routes every edit back into it. Each
 * keystroke updates the state and triggers a recomposition with the new value.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

internal class PreviewPasswordDemoContent(val state: MutableState<TextFieldValue>) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The callback is remembered without a key, so it keeps the first state it saw. That holds
        // here because the parent remembers its state.
        return FioriPasswordTextField(
                value = (state.value), onValueChange = (remember { PreviewPasswordDemoOnValueChange(state) }))
    }
}
