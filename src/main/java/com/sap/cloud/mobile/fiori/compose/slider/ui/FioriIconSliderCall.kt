/*
 * Passes its captured arguments unchanged and in the same order to FioriIconSlider, so a caller
 * holding these values can emit that slider again.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import model.SliderIcon
import androidx.compose.runtime.Composable
import functions.ActionListener

/**
 * Restart FioriIconSlider with the captured arguments
 */
@Composable
internal fun FioriIconSliderCall(
    label: String,
    sliderState: FioriSliderValue,
    onValueChange: ActionListener<Float, Unit>,
    modifier: SliderIcon, iconModifier: SliderIcon?,
    colors: FioriSliderColors,
    style: SliderDimensions
) {
    // Positional arguments; the order must match FioriIconSlider's parameters exactly.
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
