/*
 * Reads the float in a slider's value state; invoke returns nothing to the caller.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue

private class SliderFilterCellOnEvent {
    operator fun invoke(fioriSliderValue: FioriSliderValue) {
      fioriSliderValue.valueState.floatValue
    }
  }
