/*
 * Renders a text button labelled with text that invokes callback on click, with no other button
 * configuration set.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import button.ButtonConfig
import vc.ActionCallback

@Composable
private inline fun ListPickerExitDialogCancelButton(
    text: String,
    noinline callback: ActionCallback
) = textButton(
        onClick = { callback() },
        config = ButtonConfig(
            label = text,
        ),
    )
