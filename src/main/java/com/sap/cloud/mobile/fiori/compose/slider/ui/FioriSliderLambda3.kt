/*
 * Renders a FioriSlider whose range ends are labeled by the strings Start and End.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

internal object FioriSliderLambda3 {
    @Composable
  operator fun invoke() {
    FioriSlider(value = FioriSliderValue(valueRangeDecoration = "Start".."End"), label = "SimpleSlider", onValueChange = FioriSliderLambda3ValueChange)
  }
}
