/*
 * Supplies a singleton composable function object that renders one enabled filled button with a
 * long label and an empty object as its click handler.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import button.ButtonConfig

internal object FilledButtonLambda1 : @Composable() () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    // Padding follows the size, so the box stays 300 by 250 dp and the button is laid out in the
    // inner 284 by 234 dp.
    Box(Modifier.width(300.dp).height(250.dp).padding(8.dp)){
      filledButton(
      config = ButtonConfig(
        label = "button super super super long title",
        enabled = true
      ),
      onClick = FilledButtonLambda1Click
      )
    }
  }
}
