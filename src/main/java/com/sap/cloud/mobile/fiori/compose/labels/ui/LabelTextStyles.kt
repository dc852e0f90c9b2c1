package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

public class LabelTextStyles(
  /**
   * Applied to the text contained by the label.
   */
  public val labelTextStyle: TextStyle,

  /**
   * Applied to separators between the text contained by the label.
   */
  public val separatorTextStyle: TextStyle,
) {
  /**
   * Provides [separatorTextStyle] as a [State] that is kept up to date across recompositions.
   */
  @Composable
  public fun rememberTextStyles(): State<TextStyle> = rememberUpdatedState(separatorTextStyle)

  /**
   * Equal only when both the label and separator styles match, so changing either style makes
   * instances differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LabelTextStyles) {
      return false
    }
    if (labelTextStyle != other.labelTextStyle) {
      return false
    }
    return separatorTextStyle == other.separatorTextStyle
  }

  /**
   * Combines the same two styles that equals compares, keeping hashing consistent with equality.
   */
  override fun hashCode(): Int {
    var result = labelTextStyle.hashCode()
    result = 31 * result + separatorTextStyle.hashCode()
    return result
  }
}
