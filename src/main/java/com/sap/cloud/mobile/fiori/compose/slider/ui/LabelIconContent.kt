/*
 * Holds LabelIcon's arguments and forwards them on invoke(), so the composable call can be passed
 * around as a single object.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import model.SliderIcon as IconData

internal class LabelIconContent(
  val icon: IconData,
  val enabled: Boolean,
  val readOnly: Boolean,
  val colors: FioriSliderColors,
  val sizes: SliderDimensions,
  val content: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    // content is a plain, non-composable lambda and is handed on as is.
    LabelIcon(icon, enabled, readOnly, colors, sizes, content)
  }
}
