/*
 * Applies a typed query: it stores the text, empties the shared results list, then refills that
 * list from the state's onSearch callback.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.listpicker.ListPickerItem

/** Handler for Picker Query Changed */
internal class ListPickerSearchBarOnQueryChanged(
  private val results: SnapshotStateList<ListPickerItem>,
  private val state: ListPickerState,
  private val query: MutableState<String>,
) : (String) -> Unit {
  override fun invoke(text: String) {
    query.value = text

    results.clear() // Clear the previous results
    // With no callback or a null return, results stay empty. The local name shadows the field,
    // hence this.results below.
    val results = state.data.searchOptions.onSearch?.invoke(
      query.value,
    ) ?: return
    results.let { this.results.addAll(it) }
  }
}
