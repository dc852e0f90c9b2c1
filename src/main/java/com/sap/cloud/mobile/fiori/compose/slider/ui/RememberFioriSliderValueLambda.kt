package com.sap.cloud.mobile.fiori.compose.slider.ui

internal class RememberFioriSliderValueLambda : () -> FioriSliderValue {
    /**
     * Each call yields a new FioriSliderValue with the default value, range and decimal places.
     */
    override fun invoke(): FioriSliderValue = FioriSliderValue()
}
