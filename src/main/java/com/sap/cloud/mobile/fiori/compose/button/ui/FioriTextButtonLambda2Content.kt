/*
 * Composes a disabled label text button with the filled icon and the label "button". The value
 * enabled = false is set both inside the ButtonConfig and on the button call itself. Its click
 * handler is a no-op.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.R

private object FioriTextButtonLambda2Content {
    @Composable
    operator fun invoke(): Unit {
        FioriLabelTextButton(content = ButtonConfig(icon = FioriIcon(resource = R.drawable.fiori_filled_icon_button_icon), label = "button", enabled = false), enabled = false, onClick = FioriTextButtonLambda2Action)
    }
}
