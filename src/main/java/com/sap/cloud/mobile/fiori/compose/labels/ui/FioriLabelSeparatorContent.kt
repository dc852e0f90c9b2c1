package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle

/**
 * Display the separator
 */
private class FioriLabelSeparatorContent(
  private val text: String,
  private val color: Color,
  private val textStyle: TextStyle,
  private val width: Float
) : @Composable () -> Unit {
  /**
   * Forwards all stored arguments unchanged; width is taken as dp.
   */
  @Composable
  override fun invoke() = FioriLabelSeparator(text, color, textStyle, width.dp)
}
