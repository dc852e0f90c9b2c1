/*
 * Renders a basic FioriSlider with default value settings, helper text and a no-op change
 * callback.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

internal object FioriSliderLambda2 {
    @Composable
  operator fun invoke() {
    FioriSlider(value = FioriSliderValue(), label = "SimpleSlider", onValueChange = FioriSliderLambda2ValueChange, helperText = "helper text")
  }
}
