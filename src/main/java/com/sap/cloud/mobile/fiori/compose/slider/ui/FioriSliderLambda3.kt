package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import charrange.ValueRangeDecorationOptions

internal object FioriSliderLambda3 {
    @Composable
  operator fun invoke() {
    // Here minValue and maxValue are text captions, Start and End, not numbers.
    FioriSlider(value = FioriSliderValue(valueRangeDecorationOptions = ValueRangeDecorationOptions(minValue = "Start", maxValue = "End")), label = "SimpleSlider", onValueChange = FioriSliderLambda3ValueChange)
  }
}
