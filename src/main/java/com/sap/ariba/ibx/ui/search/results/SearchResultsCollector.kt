/*
 * Applies values from a flow to the search results fragment, acting on the stateType given at
 * construction. A UiState toggles the error view and goes to the fragment's matching show method.
 * An idle state starts a first-page search through the fragment's view model, so collecting the
 * states also starts the initial load.
 */
package com.sap.ariba.ibx.ui.search.results

import android.view.View
import com.sap.ariba.ibx.data.dto.filter.SortOption
import kotlinx.coroutines.flow.FlowCollector
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.data.dto.filter.FacetType as Facet

/**
 * State type 0 collects refresh requests, any other state type collects the screen's UI states.
 */
class SearchResultsCollector(
    private val fragment: SearchResultsFragment,
    private val stateType: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (stateType) {
            0 -> {
                // Only the Boolean true triggers a refresh; false or any other value is ignored.
                if (value == true) fragment.refreshSearchResults()
            }

            else -> {
                // Null is skipped, and any non-null value that is not a UiState makes the cast
                // below throw ClassCastException.
                if (value == null) return
                val state = value as UiState
                val isError = state is ErrorContentState
                fragment.binding.errorView.visibility = if (isError) View.VISIBLE else View.GONE
                when {
                    // Idle resets paging to page 1 and searches with the default sort and no
                    // facets.
                    state == IdleState -> {
                        val viewModel = fragment.viewModel
                        viewModel.pageNumber = 1
                        viewModel.searchProducts(
                            SortOption.DEFAULT,
                            emptyList<Facet>(),
                            1
                        )
                    }

                    isError -> fragment.showErrorUi()
                    state is LoadingContentState -> fragment.showLoadingUi(state)
                    state is ResultContentState -> fragment.showProductsUi(
                        state as ResultContentState
                    )
                }
            }
        }
    }
}
