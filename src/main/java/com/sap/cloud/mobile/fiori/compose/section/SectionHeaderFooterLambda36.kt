/*
 * Supplies the image slot of an icon button: a composable that draws the overflow drawable from
 * the button module's resources. The caller provides its modifier and tint.
 * SectionHeaderFooterLambda37 hands it to standardIconButtonContent, and that function chooses
 * which Modifier and Color to pass in.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Icon drawn as the content of an icon button.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda36 {

  @JvmField
  val instance: @Composable (Modifier, Color) -> Unit

  init {
    // The parameters come in the order Modifier, then Color, to match the declared field type.
    // Swapping them would not compile.
    instance = @Composable { iconModifier, tintColor ->
      Icon(
        painter = painterResource(
          id = com.sap.cloud.mobile.fiori.compose.button.R.drawable.horizon_ic_overflow,
        ), 
        contentDescription = "icon button",
        modifier = iconModifier,
        tint = tintColor,
      )
    }
  }
}
