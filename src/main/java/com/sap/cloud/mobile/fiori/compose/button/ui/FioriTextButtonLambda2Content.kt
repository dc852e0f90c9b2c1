package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

private object FioriTextButtonLambda2Content {
    @Composable
    operator fun invoke(): Unit {
        // enabled = false is passed twice, once in ButtonConfig and once on the button, because
        // they are separate parameters.
        FioriLabelTextButton(content = ButtonConfig(icon = FioriIcon(resource = 2131231263), label = "button", enabled = false), enabled = false, onClick = FioriTextButtonLambda2Action)
    }
}
