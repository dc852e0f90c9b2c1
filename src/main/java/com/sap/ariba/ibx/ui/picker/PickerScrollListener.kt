/*
 * Requests the picker's next page from its view model when the list hits bottom.
 */
package com.sap.ariba.ibx.ui.picker

import androidx.recyclerview.widget.RecyclerView

class PickerScrollListener(
  private val fragment: PickerFragment<*, *>
) : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    // Loads the next page once the list cannot scroll further down
    if (!recyclerView.canScrollVertically(1)) {
      val uiViewModel = fragment.viewModel
      val pagingParams = fragment.pickerPagingParams
      // This fires repeatedly at the bottom, so it skips once the last page is in, and unless
      // loading is exactly false.
      if (!uiViewModel.isLastPage && uiViewModel.loading.value == false) {
        uiViewModel.loadValues(pagingParams)
      }
    }
  }
}
