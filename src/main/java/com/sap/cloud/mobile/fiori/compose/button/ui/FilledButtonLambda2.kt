/*
 * Supplies a singleton composable function object that renders one filled button with a label and
 * the fiori_more_menu icon, created with enabled false and visible false, and an empty click
 * handler.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

internal object FilledButtonLambda2 : @Composable() () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    filledButton(
      config = ButtonConfig(
        label = "button",
        icon = FioriIcon(
            resId = R.drawable.fiori_more_menu
        ),
        enabled = false
      ),
      visible = false,
      onClick = FilledButtonLambda2Click
    )
  }
}
