/*
 * Renders two stacked headers on the theme background: a plain title header, then a header that
 * carries two icon button actions. The action composables come from SectionHeaderFooterLambda35
 * and SectionHeaderFooterLambda37. Their objects initialize when this lambda first runs and reads
 * their instance fields.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Opposing-actions title above a header with two icon button actions.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda38 {

  /**
   * The backtick name allows spaces. Callers read it as a composable that takes no parameters.
   */
  @JvmField
  val `with header only and external action`: @Composable () -> Unit

  init {
    `with header only and external action` = @Composable { ->
      Column(
        modifier = Modifier.background(color = FioriTheme.horizonAttributes.background, shape = RectangleShape),
      ) {
        // Sets only the text colour, through fioriHeaderColors applied to the theme's header text
        // colour. It has no action content.
        FioriHeader(
          text = "Header with Opposing Actions",
          textColor = fioriHeaderColors(FioriTheme.horizonAttributes.headerText),
        )
        // Fills both action slots. actionEnabled = true goes to the header itself and is separate
        // from the enabled flag each button sets.
        FioriHeader(
          text = "Header",
          actionContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda35.instance,
          secondaryActionContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda37.instance,
          actionEnabled = true,
        )
      }
    }
  }
}
