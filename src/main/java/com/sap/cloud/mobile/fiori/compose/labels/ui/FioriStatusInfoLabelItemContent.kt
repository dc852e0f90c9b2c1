/*
 * Wraps one label item, its colors, text styles and spacing as a composable lambda that draws
 * FioriStatusInfoLabelItem.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable

/**
 * Display a single label item
 */
private class FioriStatusInfoLabelItemContent(
  private val item: label.CardLabel,
  private val colors: LabelColors,
  private val typography: LabelTextStyles,
  private val style: LabelSpacing
) : @Composable () -> Unit {
  /**
   * Forwards the stored values unchanged on each call.
   */
  @Composable
  override fun invoke() = FioriStatusInfoLabelItem(item, colors, typography, style)
}
