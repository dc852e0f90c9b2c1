/*
 * Builds the same "A Long Button" text button as SectionHeaderFooterLambda39, but with its own
 * click object, SectionHeaderFooterLambda40Action. SectionHeaderFooterLambda41 places it in the
 * secondary action slot.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.TextButton as textButton
import button.ButtonConfig

/**
 * Text button labelled "A Long Button", shown as a header action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda40 {

 @JvmField
 val instance: @Composable () -> Unit

 init {
  // Clicks go to SectionHeaderFooterLambda40Action, not to the handler of the primary button.
  instance = @Composable { ->
   textButton(
    buttonConfig = ButtonConfig(
     label = "A Long Button",
     contentDescription = "Button",
    ),
    onClick = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda40Action,
   )
  }
 }
}
