/*
 * Stacks three filled buttons in a column. The first two use 32 sp text passed through
 * adjustMiniTypography, along with explicit hover, press and disabled alphas. The third draws a
 * horizontal two-color gradient through its modifier. Each onClick is a separate object, defined
 * nearby, whose body is empty.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

internal object FioriFilledButtonLambda5_1 : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    Column(modifier = Modifier) {
      // The text style starts from buttonTextStyle(), is copied with fontSize set to 32 sp, and is
      // then passed to adjustMiniTypography. The colors give a blue container with alphas 0.08,
      // 0.12 and 0.5.
      FioriFilledButton(config = ButtonConfig(label = "Button", icon = FioriIcon(resId = 2131231263, contentDescription = "accept")), textStyle = FioriButtonDefaults.adjustMiniTypography(buttonTextStyle().copy(fontSize = 32.sp)), colors = FioriButtonDefaults.filledButtonColors(containerColor = Color.Blue, hoveredAlpha = 0.08f, pressedAlpha = 0.12f, disabledAlpha = 0.5f), onClick = FioriFilledButtonLambda5_1_1_1)

      Spacer(modifier = Modifier.height(8.dp))

      // This uses the same style and alphas as above, but blue goes to contentColor instead of
      // containerColor, and the config has no icon.
      FioriFilledButton(config = ButtonConfig(label = "Button"), textStyle = FioriButtonDefaults.adjustMiniTypography(buttonTextStyle().copy(fontSize = 32.sp)), colors = FioriButtonDefaults.filledButtonColors(contentColor = Color.Blue, hoveredAlpha = 0.08f, pressedAlpha = 0.12f, disabledAlpha = 0.5f), onClick = FioriFilledButtonLambda5_1_1_2)

      // After this 8 dp gap, the modifiers on the last button apply in chain order. The 20 dp end
      // padding comes first, so the gradient in its 8 dp rounded shape is drawn inside it, and
      // width 200 dp is applied last.
      Spacer(modifier = Modifier.height(8.dp))

      // Gradient background
      FioriFilledButton(config = ButtonConfig(label = "Button"), modifier = Modifier.padding(end = 20.dp).background(brush = Brush.horizontalGradient(colors = listOf(Color(0xFF5D36FF), Color(0xFFA100C2))), shape = RoundedCornerShape(8.dp)).width(200.dp), onClick = FioriFilledButtonLambda5_1_1_3)
    }
  }
}
