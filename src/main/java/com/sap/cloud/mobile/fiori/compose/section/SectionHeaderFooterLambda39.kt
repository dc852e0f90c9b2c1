/*
 * Builds a composable text button with the label "A Long Button" and the content description
 * "Button". Clicks go to SectionHeaderFooterLambda39Action. SectionHeaderFooterLambda41 uses it as
 * a header's primary action.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.TextButton as textButton
import button.ButtonConfig

/**
 * Text button labelled "A Long Button", shown as a header action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda39 {

  @JvmField
  val instance: @Composable () -> Unit

  init {
    // A new ButtonConfig is built each time this composable runs, because it is created inside the
    // lambda body.
    instance = @Composable { ->
      textButton(
        buttonConfig = ButtonConfig(
          label = "A Long Button",
          contentDescription = "Button",
        ),
        onClick = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda39Action,
      )
    }
  }
}
