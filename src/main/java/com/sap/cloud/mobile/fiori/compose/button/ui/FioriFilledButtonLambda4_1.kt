/*
 * Renders a column of filled buttons that share one label and icon, to show how padding overrides,
 * icon placement, content color and state alphas change the result. The object itself is a
 * composable with no parameters, so it can be passed wherever such content is expected. Each
 * button is given an empty trailing click handler.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

/**
 * As an object implementing the composable function type, one shared instance serves every call,
 * and it keeps no state between them.
 */
internal object FioriFilledButtonLambda4_1 : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The Column stacks the buttons top to bottom in the order they are declared, and the bare
    // Modifier adds no size, padding or background.
    Column(modifier = Modifier) {
      // Icon and label with custom paddings
      FioriFilledButton(config = ButtonConfig(label = "button", icon = FioriIcon(resId = 2131231263)), paddings = FioriButtonDefaults.paddings(startPadding = 0.dp, bottomPadding = 0.dp, iconStartPadding = 0.dp, iconTopPadding = 0.dp, iconEndPadding = 10.dp, iconBottomPadding = 10.dp)) {}

      // This matches the button above except that iconLeading is false, and the zero overrides
      // move from start and bottom to top and end. The icon paddings stay at 0, 0, 10 and 10 dp.
      FioriFilledButton(config = ButtonConfig(label = "button", icon = FioriIcon(resId = 2131231263), iconLeading = false), paddings = FioriButtonDefaults.paddings(topPadding = 0.dp, endPadding = 0.dp, iconStartPadding = 0.dp, iconTopPadding = 0.dp, iconEndPadding = 10.dp, iconBottomPadding = 10.dp)) {}

      // Label only
      FioriFilledButton(config = ButtonConfig(label = "button"), paddings = FioriButtonDefaults.paddings(endPadding = 0.dp, bottomPadding = 0.dp, iconStartPadding = 0.dp, iconTopPadding = 0.dp, iconEndPadding = 10.dp, iconBottomPadding = 10.dp)) {}

      // Custom content color, enabled and disabled
      FioriFilledButton(config = ButtonConfig(label = "Button", icon = FioriIcon(resId = 2131231263, tint = Color.Green, contentDescription = "accept", backgroundColor = Color.Blue)), colors = FioriButtonDefaults.filledButtonColors(contentColor = Color.Blue)) {}

      // With enabled = false, the same blue content color is shown in the disabled state. This
      // icon sets no backgroundColor, unlike the one above.
      FioriFilledButton(config = ButtonConfig(label = "Button", icon = FioriIcon(resId = 2131231263, tint = Color.Green, contentDescription = "accept")), enabled = false, colors = FioriButtonDefaults.filledButtonColors(contentColor = Color.Blue)) {}

      // Custom alphas, enabled and disabled
      FioriFilledButton(config = ButtonConfig(label = "Button", icon = FioriIcon(resId = 2131231263, contentDescription = "accept")), colors = FioriButtonDefaults.filledButtonColors(hoveredAlpha = 0.9f, pressedAlpha = 0.9f, disabledAlpha = 0.9f)) {}

      // This is the disabled twin of the button above, with the same three alpha overrides of 0.9.
      FioriFilledButton(config = ButtonConfig(label = "Button", icon = FioriIcon(resId = 2131231263, contentDescription = "accept")), enabled = false, colors = FioriButtonDefaults.filledButtonColors(hoveredAlpha = 0.9f, pressedAlpha = 0.9f, disabledAlpha = 0.9f)) {}
    }
  }
}
