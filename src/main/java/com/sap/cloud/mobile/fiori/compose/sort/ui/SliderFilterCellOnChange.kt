/*
 * Stores the rounded slider position in the cell's working value, then calls onChange.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.FilterSliderCell
import kotlin.math.round

private class SliderFilterCellOnChange(
  private val cell: FilterSliderCell,
  private val onChange: () -> Unit,
) {
    operator fun invoke(f: Float) {
      // Snap the slider position to a whole number
      val roundedFloat = round(f)
      // round rounds ties to even, so a position of 2.5 stores 2.0 and 3.5 stores 4.0.
      cell.workingValue.floatValue = roundedFloat
      onChange()
    }
  }
