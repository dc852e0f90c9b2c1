/*
 * Turns the search screen's loading flag, error, items, facets and sort state into one content
 * state. An error takes precedence over loading. While loading, the state is LoadingMore if items
 * are already shown and InitialLoading if not; otherwise the data becomes a ResultContentState.
 */
package com.sap.ariba.ibx.ui.search.results

import app.screen.ErrorContentState
import screen.InitialLoading
import app.screen.LoadingContentState
import screen.LoadingMore
import app.screen.ResultContentState
import sort.SortState

internal class UiStateBlock {

    suspend operator fun invoke(
        isLoading: Boolean?,
        error: Throwable?,
        items: List<ResultItem>,
        facets: List<String>,
        sortState: SortState?
    ): Any {
        return if (error != null) ErrorContentState()
            else if (isLoading == true) LoadingContentState(if (items.isNotEmpty()) LoadingMore else InitialLoading)
            else ResultContentState(
                SearchResultsUiData(
                    items,
                    facets,
                    sortState
                )
            )
    }
}
