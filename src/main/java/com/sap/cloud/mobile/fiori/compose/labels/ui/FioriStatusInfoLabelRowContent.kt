package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Display the items in a Label Group as a row.
 */
private class FioriStatusInfoLabelRowContent(
  private val model: labelmodel.CardLabelGroup,
  private val colors: LabelColors,
  private val typography: LabelTextStyles,
  private val style: LabelSpacing
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // An empty list draws nothing. Items are compared by position, so only the final item
    // gets no trailing gap.
    model.labels.forEachIndexed { index, item ->
      // Draw a label
      FioriStatusInfoLabelItem(item, colors, typography, style)
      // Need a spacer or separator if not the last label
      if (index != model.labels.lastIndex) {
        // Draw spacer or a separator, as appropriate
        if (model.showSeparator) {
          // Passes null text and 0f width; color and style come from the current state values.
          FioriLabelSeparator(null, colors.separatorColor().value, typography.separatorTextStyle().value, 0f)
        } else {
          Spacer(Modifier.width(style.getLabelHorizontalSpacing()))
        }
      }
    }
  }
}
