/*
 * Composable slot that draws a text button whose visible label is Long Button Text, while its
 * content description is just Button.
 */
package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import button.ButtonConfig
import androidx.compose.runtime.Composable

internal object SectionHeaderFooterLambda68 {
    val instance: @Composable () -> Unit = {
        textButton(ButtonConfig(label = "Long Button Text", contentDescription = "Button")) { }
    }
}
