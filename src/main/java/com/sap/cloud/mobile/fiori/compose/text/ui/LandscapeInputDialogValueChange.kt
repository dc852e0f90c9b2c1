/*
 * Wraps a text-field change callback. On each new value it resets the dialog-open and landscape
 * states to false and clears the shared TextFieldSettings enabled flag, then calls onValueChange.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class LandscapeInputDialogValueChange(private val dialogOpenState: MutableState<Boolean>, private val landscapeState: MutableState<Boolean>, private val onValueChange: (TextFieldValue) -> Unit) : (TextFieldValue) -> Unit {
    // Close the dialog before forwarding the new value.
    override fun invoke(fieldValue: TextFieldValue) {
        dialogOpenState.value = false
        TextFieldSettings.getInstance().enabled = false
        landscapeState.value = false
        onValueChange(fieldValue)
    }
}
