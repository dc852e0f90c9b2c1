package com.sap.cloud.mobile.fiori.compose.sort.ui;

import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue;

import charrange.ClosedCharRange;
import charrange.ValueRange;

/**
 * Slider value shown in miles
 */
public final class MilesSliderLabel extends FioriSliderValue {
   /**
    * All arguments go to FioriSliderValue unchanged; this class adds only the text form.
    */
   public MilesSliderLabel(Float value, ValueRange valueRange, int steps, ClosedCharRange locale) {
      super(value, valueRange, steps, locale);
   }

   @Override
   public final String getValueText() {
      // The suffix is the same for every value and follows the formatted number after one space.
      return formatValue(valueState.getValue()) + " miles";
   }
}
