/*
 * Copies the filter cell's working value into the slider state through a suspending update, so it
 * must run inside a coroutine.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterSliderCell

private class SliderFilterCellEffect(
  private val sliderValue: FioriSliderValue,
  private val cell: FilterSliderCell,
) {
    // Pushes the cell's working value into the slider
    suspend operator fun invoke() {
      sliderValue.updateValue(cell.workingValue.floatValue)
    }
  }
