package com.sap.cloud.mobile.fiori.compose.slider.ui

import model.SliderIcon

/**
 * The trailing icon's click of an icon slider, as `FioriIconSliderBody` hands it to [LabelIcon]: the value jumps to the
 * end of the slider's range (the source form in `FioriIconSlider` does `onValueChange(value.valueRange.endInclusive)`).
 */
internal class FioriIconSliderIcon(
    private val icon: SliderIcon,
    private val value: FioriSliderValue,
    private val onValueChange: (Float) -> Unit,
) : () -> Unit {
    override fun invoke() = onValueChange(value.valueRange.endInclusive)
}
