package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import buttons.ButtonConfig
import androidx.compose.runtime.Composable

internal object SectionHeaderFooterLambda68 {
    /**
     * Long-text button with a no-op click handler; same config as SectionHeaderFooterLambda69.
     */
    val instance: @Composable () -> Unit = {
        textButton(ButtonConfig(60, null, "Long Button Text", "Button", false)) { }
    }
}
