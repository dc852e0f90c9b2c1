/*
 * Renders a text button labeled Button with an icon that FioriIcon builds from fixed arguments;
 * its click handler does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

internal object SectionHeaderFooterLambda31 {
    @Composable
    operator fun invoke() {
        val icon = FioriIcon(2131231377, 10, 0L, null, "icon button")
        // The label and the content description are the same literal text.
        val button = ButtonConfig(label = "Button", icon = icon, contentDescription = "Button")
        textButton(
            button = button,
            onClick = SectionHeaderFooterLambda31Action
        )
    }
}
