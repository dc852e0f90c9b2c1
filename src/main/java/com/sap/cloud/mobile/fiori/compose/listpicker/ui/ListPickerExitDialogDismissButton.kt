/*
 * Text button labelled with text whose click runs ListPickerExitDialogDismiss. Pressing it clears
 * dialogTitle and then commits the selection through the given callback.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import button.ButtonConfig

@Composable
private inline fun ListPickerExitDialogDismissButton(
    text: String,
    state: ListPickerState,
    callback: ListPickerExitDialogCommit
) = textButton(
        onClick = ListPickerExitDialogDismiss(state, callback),
        config = ButtonConfig(
            label = text,
        ),
    )
