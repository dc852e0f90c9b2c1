/*
 * Supplies a singleton composable function object that stacks two rows top to bottom, each holding
 * one filled button with a label and the fiori_more_menu icon. The two buttons differ only in that
 * the second is passed visible = false and has its own click handler; both handlers are empty
 * objects.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

internal object FilledButtonLambda3 : @Composable() () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    // Each Row is fixed at 400 dp wide and its button uses fillMaxWidth(1.0f), so each button is
    // offered the full 400 dp. The Column has no size modifier, so it takes its width from its
    // rows, up to whatever space its parent allows.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
          Row(
            modifier = Modifier.width(400.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
              filledButton(
              config = ButtonConfig(
                label = "button",
                icon = FioriIcon(
                    resId = R.drawable.fiori_more_menu
                )
              ),
              modifier = Modifier.fillMaxWidth(1.0f),
              onClick = FilledButtonLambda3Click1
              )
          }
          )
          Row(
            modifier = Modifier.width(400.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
              filledButton(
              config = ButtonConfig(
                label = "button",
                icon = FioriIcon(
                    resId = R.drawable.fiori_more_menu
                )
              ),
              visible = false,
              modifier = Modifier.fillMaxWidth(1.0f),
              onClick = FilledButtonLambda3Click2
              )
          }
          )
          }
          )
  }
}
