/*
 * Builds a composable icon button that draws its image from SectionHeaderFooterLambda34.instance
 * and sends clicks to SectionHeaderFooterLambda35Action. SectionHeaderFooterLambda38 passes it to
 * FioriHeader as the primary action content.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable

/**
 * Icon button with an empty click action, shown as a header action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda35 {

  @JvmField
  val instance: @Composable () -> Unit

  init {
    instance = @Composable { ->
      com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent(
        onClick = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda35Action,
        enabled = false,
        imageContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda34.instance,
      )
    }
  }
}
