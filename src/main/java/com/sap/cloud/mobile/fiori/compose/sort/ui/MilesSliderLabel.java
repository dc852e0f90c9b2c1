/*
 * Slider value whose display text is the formatted current value followed by a fixed " miles"
 * suffix; value, range, steps and the last argument pass unchanged to FioriSliderValue.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui;

import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;

/**
 * Slider value shown in miles
 */
public final class MilesSliderLabel extends FioriSliderValue {
   public MilesSliderLabel(Float value, ClosedFloatingPointRange<Float> valueRange, int steps, ClosedRange<String> locale) {
      super(value, valueRange, steps, locale);
   }

   @Override
   public final String getValueText() {
      // The float is formatted by the inherited format and the suffix is appended as is, so a
      // formatted "12" becomes "12 miles".
      return format(getCurrentValue().getFloatValue()) + " miles";
   }
}
