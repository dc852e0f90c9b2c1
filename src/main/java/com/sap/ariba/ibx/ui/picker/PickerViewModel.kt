/*
 * Holds a paged, searchable list of picker options plus a selected id, and folds them into one
 * UiState for the screen. loadValues asks the subclass's loadPage for page nextPage, appends its
 * options and advances nextPage and isLastPage. uiState recombines whenever error, loading, items,
 * selection or query change.
 */
package com.sap.ariba.ibx.ui.picker

import androidx.lifecycle.viewModelScope
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.AddressListResult
import paging.PagingParams

abstract class PickerViewModel : BaseViewModel() {

  val items = MutableStateFlow(emptyList<PickerOption>())
  val selectedItemId = MutableStateFlow<String?>(null)
  val searchQuery = MutableStateFlow("")

  /** The selected option's id, under the name the picker screen toggles it by. */
  val selectedId get() = selectedItemId

  var nextPage = 1
  var isLastPage = false

  val uiState: StateFlow<UiState?> = combine(
    error,
    loading,
    // Marks the option with the selected id and drops options whose id repeats
    combine(items, selectedItemId) { options, selectedId ->
      options.map {
        // For example, ids a, b, a with selected id b give rows a, b with only b selected;
        // distinctBy keeps the first a.
        PickerListItem(item = it, isSelected = selectedId != null && it.id == selectedId)
      }.distinctBy { it.item.id }
    },
    searchQuery
  ) { e, isLoading, list, query ->
    when {
      // nextPage is read only when a flow emits. While page 1 loads, the full-screen state wins
      // even over an error, and later loads show results with isLoadingNextPage set.
      isLoading == true && nextPage == 1 -> LoadingContentState()
      e != null -> ErrorContentState()
      else -> ResultContentState(
        data = PickerUiData(
          items = list,
          selectedItem = list.find { it.isSelected },
          searchQuery = query,
          isLoadingNextPage = isLoading == true
        )
      )
    }
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.Eagerly,
    initialValue = null
  )

  /** Drops the loaded options and paging position, so that the next load starts a fresh list. */
  fun resetValues() {
    items.value = emptyList()
    isLastPage = false
  }

  abstract suspend fun loadPage(
    page: Int,
    pagingParams: PagingParams
  ): Result<*>

  fun loadValues(pagingParams: PagingParams) {
    showLoading()
    viewModelScope.launch {
      val result = loadPage(nextPage, pagingParams)
      if (result.isSuccess) {
        // loadPage must yield an AddressListResult; page 2 there makes the next call ask for page
        // 3.
        val data = result.getOrThrow() as AddressListResult<*>
        isLastPage = data.isLastPage
        nextPage = data.page + 1
        items.update { it + data.items.filterIsInstance<PickerOption>() }
      }
      result.exceptionOrNull()?.also { setError(it) }
      // hideLoading runs after success and failure alike.
      hideLoading()
    }
  }
}
