/*
 * Emits FioriSlider again by passing every captured argument straight through, adding no logic,
 * state or defaults of its own. The parameter list mirrors FioriSlider one for one, so any
 * parameter added to or reordered in FioriSlider must be mirrored here too, or values will reach
 * the wrong slots.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import functions.ActionListener

/**
 * Restart FioriSlider with the captured arguments
 */
@Composable
internal fun FioriSliderCall(
    modifier: Modifier,
    label: String,
    valueText: String,
    sliderState: FioriSliderValue,
    onValueChange: ActionListener<Float, Unit>,
    showLabel: Boolean,
    enabled: Boolean,
    startLabel: String,
    endLabel: String,
    showStartLabel: Boolean,
    showEndLabel: Boolean,
    steps: Int,
    showSteps: Boolean,
    colors: FioriSliderColors,
    typography: SliderTextStyles,
    style: SliderDimensions,
    interactionSource: MutableInteractionSource
) {
    // Positional arguments; a type-compatible swap such as startLabel and endLabel would compile
    // but show the labels on the wrong ends.
    FioriSlider(
        modifier,
        label,
        valueText,
        sliderState,
        onValueChange,
        showLabel,
        enabled,
        startLabel,
        endLabel,
        showStartLabel,
        showEndLabel,
        steps,
        showSteps,
        colors,
        typography,
        style,
        interactionSource
    )
}
