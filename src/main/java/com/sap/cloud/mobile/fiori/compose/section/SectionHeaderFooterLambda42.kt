/*
 * Builds a composable text button labelled "This is a very long button text", with the content
 * description "Button" and the click handler SectionHeaderFooterLambda42Action.
 * SectionHeaderFooterLambda43 uses it as a header's only action.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.TextButton as textButton
import button.ButtonConfig

/**
 * Text button with a very long label, shown as a header action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda42 {

  @JvmField
  val instance: @Composable () -> Unit

  init {
    // The label is fixed here. Changing it changes the long-button case that
    // SectionHeaderFooterLambda43 renders.
    instance = @Composable { ->
      textButton(
        buttonConfig = ButtonConfig(
          label = "This is a very long button text",
          contentDescription = "Button",
        ),
        onClick = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda42Action,
      )
    }
  }
}
