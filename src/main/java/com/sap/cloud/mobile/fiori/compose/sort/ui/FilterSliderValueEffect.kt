package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterSliderCell
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the slider value with the value held by the filter cell.
 */
internal class FilterSliderValueEffect(private val sliderValue: FioriSliderValue, private val cell: FilterSliderCell) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cell value is read when the effect runs, not at construction, so later cell changes
        // are picked up.
        val sliderPosition = cell.workingValue.floatValue
        sliderValue.setValue(sliderPosition)
    }
}
