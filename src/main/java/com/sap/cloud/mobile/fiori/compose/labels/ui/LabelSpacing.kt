package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * Holds the paddings around a label, the gap between its items and how those items are arranged
 * horizontally.
 */
public class LabelSpacing(
  /**
   * Spacing at the beginning of the Label
   */
  public val startSpacing: Dp,

  /**
   * Spacing at the end of the Label
   */
  public val endSpacing: Dp,

  /**
   * Spacing at the top of the Label
   */
  public val topSpacing: Dp,

  /**
   * Spacing at the bottom of the Label
   */
  public val bottomSpacing: Dp,

  /**
   * Space between items of the Label
   */
  public val itemSpacing: Dp,

  /**
   * [Arrangement] to distribute the elements on a general Label
   */
  public val horizontalArrangement: Arrangement.Horizontal,
) {
  /**
   * Provides [endSpacing] as a [State] that is kept up to date across recompositions.
   */
  @Composable
  public fun rememberLabelSpacing(): State<Dp> = rememberUpdatedState(endSpacing)

  /**
   * Value equality over all six constructor properties, so separately built instances with the
   * same settings compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LabelSpacing) {
      return false
    }
    if (startSpacing != other.startSpacing) {
      return false
    }
    if (endSpacing != other.endSpacing) {
      return false
    }
    if (topSpacing != other.topSpacing) {
      return false
    }
    if (bottomSpacing != other.bottomSpacing) {
      return false
    }
    if (itemSpacing != other.itemSpacing) {
      return false
    }
    return horizontalArrangement == other.horizontalArrangement
  }

  /**
   * Only values that equals compares can vary the result; the constant terms never differ, so
   * equal instances hash alike.
   */
  override fun hashCode(): Int {
    var result = startSpacing.hashCode()
    result = 31 * result + endSpacing.hashCode()
    result = 31 * result + topSpacing.hashCode()
    result = 31 * result + bottomSpacing.hashCode()
    result = 31 * result + itemSpacing.hashCode()
    // The alignments and the vertical arrangement are the same for every instance but still take part in the hash
    result = 31 * result + Alignment.Start.hashCode()
    result = 31 * result + Alignment.CenterVertically.hashCode()
    result = 31 * result + horizontalArrangement.hashCode()
    result = 31 * result + Arrangement.Top.hashCode()
    return result
  }
}
