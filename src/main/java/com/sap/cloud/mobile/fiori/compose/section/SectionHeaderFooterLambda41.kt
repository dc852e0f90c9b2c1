/*
 * Renders two stacked headers on the theme background with a rectangular shape. The first is a
 * coloured title. The second has text long enough to wrap, with text buttons from
 * SectionHeaderFooterLambda39 and SectionHeaderFooterLambda40 in its two action slots.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Opposing-actions title above a long header with two text button actions.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda41 {

 /**
  * Initialized once in init. Callers use the backtick name as a composable that takes no
  * parameters.
  */
 @JvmField
 val `with long header text and button text`: @Composable () -> Unit

 init {
  `with long header text and button text` = @Composable { ->
   Column(
    modifier = Modifier.background(
     color = FioriTheme.horizonAttributes.background,
     shape = RectangleShape,
    ),
   ) {
    // The title header takes the header text colour from the theme and has no actions.
    FioriHeader(
     text = "Header with Opposing Actions",
     textColor =
     fioriHeaderColors(FioriTheme.horizonAttributes.headerText),
    )
    // Both action slots get text buttons with the same label, and each button is wired to its own
    // empty click object.
    FioriHeader(
     text = "Header with long text that may wrap to multiple lines.",
     actionContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda39.instance,
     secondaryActionContent = com.sap.cloud.mobile.fiori.compose.section.SectionHeaderFooterLambda40.instance,
     actionEnabled = true,
    )
   }
  }
 }
}
