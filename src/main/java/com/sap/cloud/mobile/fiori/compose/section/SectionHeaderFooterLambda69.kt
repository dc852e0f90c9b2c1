package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import buttons.ButtonConfig
import androidx.compose.runtime.Composable

internal object SectionHeaderFooterLambda69 {
    /**
     * Same config as SectionHeaderFooterLambda68, including the empty click handler.
     */
    val instance: @Composable () -> Unit = {
        textButton(ButtonConfig(60, null, "Long Button Text", "Button", false)) { }
    }
}
