/*
 * Composes one Tint-semantic label text button with the filled icon and the label "button", and
 * overrides only the content color. Its clicks go to the matching no-op action.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.R

private object FioriTextButtonLambda11Content {
    @Composable
    operator fun invoke(): Unit {
        // Blue is passed only as contentColor; every other argument of defaultTextButtonColors is
        // omitted and keeps its default value.
        FioriLabelTextButton(content = ButtonConfig(icon = FioriIcon(resource = R.drawable.fiori_filled_icon_button_icon), label = "button"), semantic = FioriButtonSemanticType.Tint, colors = defaultTextButtonColors(contentColor = Color.Blue), onClick = FioriTextButtonLambda11Action)
    }
}
