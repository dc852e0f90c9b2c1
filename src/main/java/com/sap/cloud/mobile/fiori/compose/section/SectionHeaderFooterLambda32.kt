/*
 * Renders a text button labeled Button with an icon that FioriIcon builds from fixed arguments;
 * its click handler does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

internal object SectionHeaderFooterLambda32 {
    @Composable
    operator fun invoke() {
        // This differs from the Lambda31 button only in the first FioriIcon argument.
        val icon = FioriIcon(2131231263, 10, 0L, null, "icon button")
        val button = ButtonConfig(label = "Button", icon = icon, contentDescription = "Button")
        textButton(
            button = button,
            onClick = SectionHeaderFooterLambda32Action
        )
    }
}
