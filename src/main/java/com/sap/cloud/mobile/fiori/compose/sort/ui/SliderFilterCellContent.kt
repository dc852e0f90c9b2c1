/*
 * Renders SliderFilterCell for one filter cell. Its slider state and change callback are passed
 * through unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterSliderCell

/**
 * Holds the cell, slider value and callback so that invoke can render them later during
 * composition.
 */
private class SliderFilterCellContent(
  private val cell: FilterSliderCell,
  private val value: FioriSliderValue,
  private val onChange: () -> Unit,
) {
    @Composable
    operator fun invoke() {
      SliderFilterCell(
        filter = cell,
        sliderState = value,
        onValueChange = onChange,
      )
    }
  }
