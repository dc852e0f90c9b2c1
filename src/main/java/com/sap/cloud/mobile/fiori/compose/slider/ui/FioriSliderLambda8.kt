package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import icons.SliderIcon
import charrange.ValueRange

internal object FioriSliderLambda8 {
    @Composable
  operator fun invoke() {
    // Icons come from drawable resource ids.
    val startIcon = SliderIcon(FioriIcon(IconType.RESOURCE, 2131231957))
    val endIcon = SliderIcon(FioriIcon(IconType.RESOURCE, 2131231958))
    // Only rangeValue is given, so the starting value is whatever FioriSliderValue uses by
    // default.
    FioriIconSlider(value = FioriSliderValue(rangeValue = ValueRange(0f, 30f)), label = "IconSlider", onValueChange = FioriSliderLambda8ValueChange, startIcon = startIcon, endIcon = endIcon)
  }
}
