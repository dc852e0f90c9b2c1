/*
 * Holds SliderSelectedValue's arguments and forwards them unchanged on invoke(), so the call can
 * be passed around as an object.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

internal class SliderSelectedValueContent(
  val state: FioriSliderValue,
  val enabled: Boolean,
  val readOnly: Boolean,
  val colors: FioriSliderColors,
  val textStyles: SliderTextStyles,
) {
  @Composable
  operator fun invoke() {
    SliderSelectedValue(state, enabled, readOnly, colors, textStyles)
  }
}
