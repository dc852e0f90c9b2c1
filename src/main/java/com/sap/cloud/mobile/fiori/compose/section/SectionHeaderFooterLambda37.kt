/*
 * Builds a composable icon button that uses SectionHeaderFooterLambda36.instance as its image and
 * SectionHeaderFooterLambda37Action as its click handler. SectionHeaderFooterLambda38 places it in
 * a header's secondary action slot.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable

/**
 * Icon button with an empty click action, shown as a header action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda37 {

  @JvmField
  val instance: @Composable () -> Unit

  init {
    // The lambda is created once and stored in the field, so every recomposition reuses the same
    // instance instead of building a new one at the call site.
    instance = @Composable { ->
      com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent(
        onClick = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda37Action,
        enabled = false,
        imageContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda36.instance,
      )
    }
  }
}
