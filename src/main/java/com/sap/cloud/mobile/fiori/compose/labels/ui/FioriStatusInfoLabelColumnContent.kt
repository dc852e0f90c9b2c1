package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Draws FioriStatusInfoLabelColumn, which displays a column of label items.
 *
 * @param   model Model data for the Label component.
 * @param   colors For the label.
 * @param   typography For the label.
 * @param   style For the label.
 * @param   modifier The [Modifier] to be applied to the Label Group.
 * @param   alignment The alignment of the labels.
 */
private class FioriStatusInfoLabelColumnContent(
  private val model: labelmodel.CardLabelGroup,
  private val colors: LabelColors,
  private val typography: LabelTextStyles,
  private val style: LabelSpacing,
  private val modifier: Modifier,
  private val alignment: Alignment.Horizontal,
) : @Composable () -> Unit {
  /**
   * Positional call: modifier comes before alignment, matching FioriStatusInfoLabelColumn.
   * Reordering the constructor does not reorder this call, so keep both in step.
   */
  @Composable
  override fun invoke() = FioriStatusInfoLabelColumn(model, colors, typography, style, modifier, alignment)
}
