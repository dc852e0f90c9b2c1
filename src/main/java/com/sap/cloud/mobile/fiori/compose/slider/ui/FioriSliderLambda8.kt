package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import model.SliderIcon

internal object FioriSliderLambda8 {
    @Composable
  operator fun invoke() {
    // Icons come from drawable resource ids.
    val startIcon = SliderIcon(FioriIcon(IconType.RESOURCE, 2131231957))
    val endIcon = SliderIcon(FioriIcon(IconType.RESOURCE, 2131231958))
    // Only the range is given, so the starting value is whatever FioriSliderValue uses by
    // default.
    FioriIconSlider(value = FioriSliderValue(valueRange = 0f..30f), label = "IconSlider", onValueChange = FioriSliderLambda8ValueChange, leadingIcon = startIcon, trailingIcon = endIcon)
  }
}
