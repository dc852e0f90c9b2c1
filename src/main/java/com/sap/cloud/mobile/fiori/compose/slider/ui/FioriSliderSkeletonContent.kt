/*
 * Captures every argument of FioriSliderSkeleton as a field, so the composable call can be stored
 * or passed as an object and made later through invoke(). Each field is forwarded unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FioriSliderSkeletonContent(
  val modifier: Modifier,
  val label: String,
  val value: String,
  val state: FioriSliderValue<String>,
  val enabled: Boolean,
  val readOnly: Boolean,
  val showLabel: Boolean,
  val showValue: Boolean,
  val startLabel: String,
  val endLabel: String,
  val hasError: Boolean,
  val startIcon: @Composable (() -> Unit)?,
  val endIcon: @Composable (() -> Unit)?,
  val centerIcon: @Composable (() -> Unit)?,
  val colors: SliderColors,
  val textStyles: SliderTextStyles,
  val sizes: SliderDimensions,
) {
  @Composable
  operator fun invoke() {
    // The arguments are positional, so the field order here must match FioriSliderSkeleton's
    // parameter order. Swapping two adjacent Booleans or Strings would still compile but mix the
    // values up.
    FioriSliderSkeleton(modifier, label, value, state, enabled, readOnly, showLabel, showValue, startLabel, endLabel, hasError, startIcon, endIcon, centerIcon, colors, textStyles, sizes)
  }
}
