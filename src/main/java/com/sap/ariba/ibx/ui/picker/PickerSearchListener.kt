package com.sap.ariba.ibx.ui.picker

import androidx.appcompat.widget.SearchView

/** The name the picker's toolbar search registers this listener under. */
typealias PickerQueryTextListener = PickerSearchListener

class PickerSearchListener(
  private val fragment: PickerFragment<*, *>
) : SearchView.OnQueryTextListener {
  override fun onQueryTextSubmit(query: String?): Boolean {
    // A query of "name" is sent as an empty search
    val searchQuery = if (query.orEmpty().lowercase() == "name") "" else query.orEmpty()
    fragment.viewModel.searchQuery.value = searchQuery
    fragment.viewModel.run {
      val pickerPagingParams = fragment.pickerPagingParams
      // Resetting to page 1 and dropping the old options makes the new query load a fresh list
      // from the first page with the full-screen loading state.
      nextPage = 1
      resetValues()
      loadValues(pickerPagingParams)
    }
    return true
  }

  /**
   * Typing triggers nothing; a search runs only on submit.
   */
  override fun onQueryTextChange(newText: String?): Boolean = true
}
