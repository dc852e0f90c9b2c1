/*
 * Composable slot, used by SectionHeaderFooterLambda64 as its single end button, that draws one
 * text button labelled Button.
 */
package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import button.ButtonConfig
import androidx.compose.runtime.Composable

internal object SectionHeaderFooterLambda63 {
    val instance: @Composable () -> Unit = {
        textButton(ButtonConfig(label = "Button", contentDescription = "Button")) { }
    }
}
