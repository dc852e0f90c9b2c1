package com.sap.cloud.mobile.fiori.compose.slider.ui

internal class RememberFioriSliderValueLambda : () -> FioriSliderValue {
    /**
     * Each call yields a new FioriSliderValue with three nulls and 0.
     */
    override fun invoke(): FioriSliderValue = FioriSliderValue(null, null, 0, null)
}
