/*
 * Shows an icon slider over a 0 to 30 range with custom colors and sizes: a white active track, a
 * light gray inactive track, a 6 dp track height and 6 dp icons.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import icons.SliderIcon
import charrange.ValueRange

internal object FioriSliderLambda10 {
    @Composable
  operator fun invoke() {
    // Icons come from drawable resource ids.
    val startIcon = SliderIcon(FioriIcon(IconType.RESOURCE, 2131231957))
    val endIcon = SliderIcon(FioriIcon(IconType.RESOURCE, 2131231958))
    var sliderValue = FioriSliderValue(rangeValue = ValueRange(0f, 30f))

    var sliderColors = sliderColors(activeTrackColor = Color.White, inactiveTrackColor = Color.LightGray)
    var sliderStyles = sliderStyles(trackHeight = 6.dp, iconSize = 6.dp)
    // The value, colors and styles are rebuilt on each composition rather than remembered, and the
    // callback drops each new value.
    FioriIconSlider(value = sliderValue, label = "CustomIconSlider", onValueChange = FioriSliderLambda10ValueChange, startIcon = startIcon, endIcon = endIcon, sliderColors = sliderColors, sliderStyles = sliderStyles)
  }
}
