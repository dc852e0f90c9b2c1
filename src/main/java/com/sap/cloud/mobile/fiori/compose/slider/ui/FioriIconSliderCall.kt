package com.sap.cloud.mobile.fiori.compose.slider.ui

import icons.SliderIcon
import androidx.compose.runtime.Composable
import functions.ActionListener

/**
 * Restart FioriIconSlider with the captured arguments
 */
@Composable
internal fun FioriIconSliderCall(
    label: String,
    sliderState: FioriSliderValue,
    onValueChange: ActionListener,
    modifier: SliderIcon, iconModifier: SliderIcon?,
    colors: SliderColors,
    style: SliderDimensions
) {
    // Arguments are forwarded by position, so this list must stay in step with FioriIconSlider's
    // parameter order.
    FioriIconSlider(
        label,
        sliderState,
        onValueChange,
        modifier,
        iconModifier,
        colors,
        style
    )
}
