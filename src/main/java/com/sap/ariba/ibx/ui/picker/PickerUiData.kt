/*
 * Snapshot of the picker list that the view model emits inside a result state.
 */
package com.sap.ariba.ibx.ui.picker

import app.screen.ResultData

data class PickerUiData(
  val items: List<PickerListItem>,
  val selectedItem: PickerListItem?,
  val searchQuery: String,
  val isLoadingNextPage: Boolean
) : ResultData
