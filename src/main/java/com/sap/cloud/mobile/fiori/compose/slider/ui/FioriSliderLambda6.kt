package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

internal object FioriSliderLambda6 {
    @Composable
  operator fun invoke() {
    // The value sits below the lower bound of the 0 to 30 range.
    FioriSlider(value = FioriSliderValue(value = -10f, valueRange = 0f..30f), label = "SelectedValueLessThanMinValue", onValueChange = FioriSliderLambda6ValueChange)
  }
}
