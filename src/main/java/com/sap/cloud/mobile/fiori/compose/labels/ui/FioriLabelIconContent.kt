/*
 * Wraps an icon, its color and spacing as a composable lambda that draws FioriLabelIcon.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Display the icon for the label
 */
private class FioriLabelIconContent(
  private val icon: label.CardLabel,
  private val color: Color,
  private val style: LabelSpacing
) : @Composable () -> Unit {
  /**
   * Passes the stored values on unchanged.
   */
  @Composable
  override fun invoke() = FioriLabelIcon(icon, color, style)
}
