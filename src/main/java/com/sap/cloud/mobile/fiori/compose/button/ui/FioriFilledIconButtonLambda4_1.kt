package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Same drawable and parameter handling as the other icon lambdas; the caller controls size and
 * tint.
 */
internal object FioriFilledIconButtonLambda4_1 : @Composable (Modifier, Color) -> Unit {
  @Composable
  override fun invoke(modifier1: Modifier, color: Color) {
    Icon(painter = painterResource(id = 2131231263), contentDescription = "", modifier = modifier1, tint = color)
  }
}
