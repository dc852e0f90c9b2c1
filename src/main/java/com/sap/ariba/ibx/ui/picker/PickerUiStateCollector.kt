/*
 * Applies each picker UiState to the fragment's views. The initial null state changes nothing.
 * Otherwise the empty and error overlays are set first. Then the branch for the state sets the
 * progress bar and the first toolbar menu item, and for results it passes the rows to the adapter.
 */
package com.sap.ariba.ibx.ui.picker

import android.view.View
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.LoadingType
import app.screen.ResultContentState
import app.screen.UiState
import kotlinx.coroutines.flow.FlowCollector

class PickerUiStateCollector(
  private val fragment: PickerFragment<*, *>
) : FlowCollector<UiState?> {
  override suspend fun emit(it: UiState?) {
    if (it != null) {
      fragment.binding.run {
        emptyState.root.visibility =
          if (it is ErrorContentState && fragment.adapter.itemCount == 0) View.VISIBLE
          else View.GONE
        errorState.root.visibility =
          if (it is LoadingContentState && it.type is LoadingType) View.VISIBLE
          else View.GONE
      }
      when (it) {
        is IdleState -> Unit
        is ErrorContentState -> {
          fragment.binding.linearProgressIndicator.visibility = View.GONE
          fragment.binding.toolbar.menu.getItem(0)?.isVisible =
            fragment.isSearchVisible()
        }
        is LoadingContentState -> {
          fragment.binding.linearProgressIndicator.visibility = View.GONE
          // The first menu item stays hidden during the full-screen load until a result or error
          // arrives.
          fragment.binding.toolbar.menu.getItem(0)?.isVisible = false
        }
        is ResultContentState -> {
          val data = it.data as PickerUiData
          fragment.adapter.submitList(data.items)
          fragment.binding.toolbar.menu.getItem(0)?.isVisible =
            fragment.isSearchVisible()
          // Shown only while a later page loads, since a first-page load arrives as
          // LoadingContentState.
          fragment.binding.linearProgressIndicator.visibility =
            if (!data.isLoadingNextPage) View.GONE
            else View.VISIBLE
        }
      }
    }
  }
}
