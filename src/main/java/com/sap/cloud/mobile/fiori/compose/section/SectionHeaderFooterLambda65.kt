/*
 * Composable slot that draws a text button labelled Long Button Text; its content description ends
 * in 1, unlike the one in SectionHeaderFooterLambda66.
 */
package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import button.ButtonConfig
import androidx.compose.runtime.Composable

internal object SectionHeaderFooterLambda65 {
    val instance: @Composable () -> Unit = {
        textButton(ButtonConfig(label = "Long Button Text", contentDescription = "A Long Button Text 1")) { }
    }
}
