/*
 * Composes the Negative-semantic label text button with the filled icon in its disabled state.
 * Here enabled = false is passed only to the button call, and the ButtonConfig leaves its own
 * enabled argument at the default. Its clicks go to a no-op action.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.R

private object FioriTextButtonLambda5Content {
    @Composable
    operator fun invoke(): Unit {
        FioriLabelTextButton(content = ButtonConfig(icon = FioriIcon(resource = R.drawable.fiori_filled_icon_button_icon), label = "button"), enabled = false, semantic = FioriButtonSemanticType.Negative, onClick = FioriTextButtonLambda5Action)
    }
}
