/*
 * Paints the fiori_filled_icon_button_icon drawable using Icon. Both the modifier and the tint
 * color come from the caller unchanged, so it decides how the icon looks.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.button.R

internal object FioriFilledIconButtonLambda4_1 : @Composable (Modifier, Color) -> Unit {
  @Composable
  override fun invoke(modifier1: Modifier, color: Color) {
    Icon(painter = painterResource(id = R.drawable.fiori_filled_icon_button_icon), contentDescription = "", modifier = modifier1, tint = color)
  }
}
