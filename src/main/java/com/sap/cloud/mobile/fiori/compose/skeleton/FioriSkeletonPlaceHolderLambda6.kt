/*
 * Holds one shared RowScope composable that shows the text "Button 1" clipped to CornerRadius
 * rounded corners, on a transparent background, with the grayed square skeleton modifier.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape

internal object FioriSkeletonPlaceHolderLambda6 {
  /**
   * Clip comes first so the later modifiers in the chain draw inside the rounded shape.
   */
  val instance: @Composable RowScope.() -> Unit = { Text(text = 
      "Button 1",
      modifier =
          Modifier.clip(RoundedCornerShape(CornerRadius))
              .background(Color.Transparent, RoundedCornerShape(CornerRadius))
              .fioriSkeletonGrayedSquareAnimated(),
    )
  }
}
