package com.sap.cloud.mobile.fiori.compose.slider.ui

import model.SliderIcon
import androidx.compose.runtime.Composable
import functions.ActionListener

/**
 * Draw the slider icon through LabelIcon, with the icon content bound to the slider value.
 */
@Composable
internal fun FioriIconSliderBody(
    modifierState: SliderIcon, enabled: Boolean, colors: FioriSliderColors, style: SliderDimensions,
    sliderState: FioriSliderValue, onValueChange: ActionListener<Float, Unit>
) {
    // The third argument is always false, and the icon content carries the slider state and change
    // listener.
    LabelIcon(
        modifierState, enabled, false, colors, style,
        FioriIconSliderIcon(modifierState, sliderState, onValueChange)
    )
}
