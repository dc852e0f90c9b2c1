/*
 * Pairs a picker option with whether it is the selected row.
 */
package com.sap.ariba.ibx.ui.picker

data class PickerListItem(
  val item: PickerOption,
  val isSelected: Boolean = false
)
