/*
 * Renders a title header and then a header with long, wrapping text and a single long text button
 * taken from SectionHeaderFooterLambda42. Both headers sit on the theme background colour with a
 * rectangular shape.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Title above a long header with a long text button action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda43 {

  /**
   * Callers read it as a composable that takes no parameters. The backtick name is its identifier.
   */
  @JvmField
  val `with long header and footer text`: @Composable () -> Unit

  init {
    `with long header and footer text` = @Composable { ->
      Column(
        modifier = Modifier.background(color = FioriTheme.horizonAttributes.background, shape = RectangleShape),
      ) {
        // Title header that uses the theme's header text colour and has no action content.
        FioriHeader(
          text = "Header with Long Text and Long Button",
          textColor = fioriHeaderColors(FioriTheme.horizonAttributes.headerText),
        )
        // Only actionContent is set, so the secondary slot and actionEnabled take the defaults
        // that FioriHeader declares.
        FioriHeader(
          text = "Header with long text that may wrap to multiple lines. Go Fiori!",
          actionContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda42.instance,
        )
      }
    }
  }
}
