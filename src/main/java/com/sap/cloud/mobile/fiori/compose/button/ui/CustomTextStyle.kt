package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.text.TextStyle

/**
 * Customizes the text styles of the label and the tooltip
 */
public class CustomTextStyle(
  /**
   * Used for the label text
   */
  public val labelFont: TextStyle,
  /**
   * Used for the tooltip text
   */
  public val tooltipFont: TextStyle,
) {
  /**
   * Value equality over both text styles. hashCode must combine the same two fields so equal
   * instances hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CustomTextStyle) return false

    if (labelFont != other.labelFont) return false
    if (tooltipFont != other.tooltipFont) return false

    return true
  }

  override fun hashCode(): Int {
    var result = labelFont.hashCode()
    result = 31 * result + tooltipFont.hashCode()
    return result
  }

  override fun toString(): String {
    return "CustomTextStyle(labelFont=$labelFont, tooltipFont=$tooltipFont)"
  }
}
