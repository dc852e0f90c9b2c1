/*
 * Draws a text button identical to SectionHeaderFooterLambda68: label Long Button Text, content
 * description Button, empty trailing lambda.
 */
package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import button.ButtonConfig
import androidx.compose.runtime.Composable

internal object SectionHeaderFooterLambda69 {
    val instance: @Composable () -> Unit = {
        textButton(ButtonConfig(label = "Long Button Text", contentDescription = "Button")) { }
    }
}
