/*
 * Stores each edited TextFieldValue, including its selection, into the shared state, which is what
 * lets the demo field accept input.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class PreviewPasswordDemoOnValueChange(val state: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override operator fun invoke(value: TextFieldValue) {
        state.value = value
    }
}
