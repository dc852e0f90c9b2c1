/*
 * Renders a FioriSlider given value 60, twice the 30 upper bound of its 0 to 30 range.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

internal object FioriSliderLambda7 {
    @Composable
  operator fun invoke() {
    FioriSlider(value = FioriSliderValue(value = 60f, valueRange = 0f..30f), label = "SelectedValueOverThanMaxValue", onValueChange = FioriSliderLambda7ValueChange)
  }
}
