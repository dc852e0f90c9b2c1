package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import buttonconfig.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton

object SectionHeaderFooterLambda6 {
    @JvmStatic
    @Composable
    operator fun invoke() {
            // ButtonConfig takes positional arguments, so their order must match its constructor.
            // Both strings are "Button".
            textButton(
                buttonConfig = ButtonConfig(
                    60,
                    null,
                    "Button",
                    "Button",
                    false,
                ),
                action = SectionHeaderFooterLambda6Action::invoke,
            )
     }
    
}
