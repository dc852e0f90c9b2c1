package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

private object FioriTextButtonLambda11Content {
    @Composable
    operator fun invoke(): Unit {
        // Same as the Lambda10 button, but an explicit blue content color is passed along with the
        // Tint semantic, so both reach FioriLabelTextButton.
        FioriLabelTextButton(content = ButtonConfig(icon = FioriIcon(resource = 2131231263), label = "button"), semantic = FioriButtonSemanticType.Tint, colors = defaultTextButtonColors(contentColor = Color.Blue), onClick = FioriTextButtonLambda11Action)
    }
}
