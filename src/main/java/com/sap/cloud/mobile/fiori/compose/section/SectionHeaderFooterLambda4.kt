/*
 * Builds a composable icon button that uses SectionHeaderFooterLambda3.instance as its image and
 * SectionHeaderFooterLambda4Action as its click handler, and passes enabled = false.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable

/**
 * Icon button with an empty click action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda4 {

  @JvmField
  val instance: @Composable () -> Unit

  init {
    // SectionHeaderFooterLambda3.instance is read when the composable runs, not when this object
    // initializes.
    instance = @Composable { ->
      com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent(
        onClick = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda4Action,
        enabled = false,
        imageContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda3.instance,
      )
    }
  }
}
