/*
 * Renders a FioriSlider at value 0 under a label too long to share one line with the value, so the
 * text must wrap.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

internal object FioriSliderLambda4 {
    @Composable
  operator fun invoke() {
    FioriSlider(value = FioriSliderValue(value = 0f), label = "Slider label is very long and can\'t fit with value in one line, Wrapping is extreme case. In this case, the selected value was located in end and bottom", onValueChange = FioriSliderLambda4ValueChange)
  }
}
