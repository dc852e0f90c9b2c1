package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws FioriStatusInfoLabel, which displays a label group.
 *
 * @param   model Model data for the Label component.
 * @param   colors For the label.
 * @param   typography For the label.
 * @param   style For the label.
 * @param   showSeparator Whether to show a separator for the Label Group.
 * @param   flags Passed on to FioriStatusInfoLabel.
 * @param   modifier The [Modifier] to be applied to the Label Group.
 */
private class FioriStatusInfoLabelContent(
  private val model: label.CardLabelGroup,
  private val colors: LabelColors,
  private val typography: LabelTextStyles,
  private val style: LabelSpacing,
  private val showSeparator: Boolean,
  private val flags: Int,
  private val modifier: Modifier,
) : @Composable () -> Unit {
  /**
   * Positional call, so the order must match FioriStatusInfoLabel's parameters; flags is passed
   * through untouched, and its meaning is decided by FioriStatusInfoLabel, not here.
   */
  @Composable
  override fun invoke() = FioriStatusInfoLabel(model, colors, typography, style, showSeparator, flags, modifier)
}
