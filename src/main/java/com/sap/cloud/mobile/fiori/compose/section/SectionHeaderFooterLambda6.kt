package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton

object SectionHeaderFooterLambda6 {
    @JvmStatic
    @Composable
    operator fun invoke() {
            // Both strings are "Button".
            textButton(
                buttonConfig = ButtonConfig(label = "Button", contentDescription = "Button"),
                action = SectionHeaderFooterLambda6Action::invoke,
            )
     }
    
    /** The button as a composable value, as the samples pass it to a header. */
    val instance: @Composable () -> Unit = { invoke() }
}
