/*
 * Composes one label text button that shows the shared filled icon next to the text "button" and
 * uses the Tint semantic type. The button is enabled, and its clicks go to the no-op action
 * object, so pressing it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.R

private object FioriTextButtonLambda10Content {
    @Composable
    operator fun invoke(): Unit {
        FioriLabelTextButton(content = ButtonConfig(icon = FioriIcon(resource = R.drawable.fiori_filled_icon_button_icon), label = "button"), semantic = FioriButtonSemanticType.Tint, onClick = FioriTextButtonLambda10Action)
    }
}
