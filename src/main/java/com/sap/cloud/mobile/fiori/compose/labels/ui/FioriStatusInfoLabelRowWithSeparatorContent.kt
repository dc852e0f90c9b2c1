package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws FioriStatusInfoLabelRow, which displays a label group as a row.
 *
 * @param   model Model data for the Label component.
 * @param   showSeparator Whether to show a separator for the Label Group.
 * @param   count Passed on to FioriStatusInfoLabelRow.
 * @param   colors For the label.
 * @param   typography For the label.
 * @param   style For the label.
 * @param   modifier The [Modifier] to be applied to the Label Group.
 */
private class FioriStatusInfoLabelRowWithSeparatorContent(
  private val model: label.CardLabelGroup,
  private val showSeparator: Boolean,
  private val count: Int,
  private val colors: LabelColors,
  private val typography: LabelTextStyles,
  private val style: LabelSpacing,
  private val modifier: Modifier
) : @Composable () -> Unit {

  /**
   * Positional call in FioriStatusInfoLabelRow's order, with count passed through untouched. This
   * showSeparator is separate from model.showSeparator, which the row content reads instead.
   */
  @Composable
  override fun invoke() = FioriStatusInfoLabelRow(model, showSeparator, count, colors, typography, style, modifier)
}
