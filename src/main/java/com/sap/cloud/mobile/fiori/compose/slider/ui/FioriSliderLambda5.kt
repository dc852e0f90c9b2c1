package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

internal object FioriSliderLambda5 {
    @Composable
  operator fun invoke() {
    // isError is set together with errorMessage, which carries the error message.
    FioriSlider(value = FioriSliderValue(value = 0f), label = "Error", onValueChange = FioriSliderLambda5ValueChange, isError = true, errorMessage = "Invalid value")
  }
}
