package com.sap.cloud.mobile.fiori.compose.stepprogress;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.c_2;

import density.converter.Rating2;

/** Default values for the step progress indicator */
public abstract class StepProgressDefaults {

  /** Mutable state starting at a zero value */
  public static final b0_2 defaultOffsetState = c_2.P(new Rating2(0L), O_2.f);
}
