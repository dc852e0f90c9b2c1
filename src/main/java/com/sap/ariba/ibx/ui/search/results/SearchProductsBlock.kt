/*
 * Loads one page of products for a search page key and writes the outcome into the view model's
 * state. The loading indicator is shown before runRequest and hidden after the result is handled.
 * A success replaces the facets, sets isLoading from the page and merges the new page into
 * products, while a failure is passed to setError.
 */
package com.sap.ariba.ibx.ui.search.results

import com.google.android.gms.internal.mlkit_vision_common.SearchPageKey
import com.google.android.gms.internal.mlkit_vision_common.LoadedPages
import com.sap.ariba.ibx.data.dto.search.PagedSearchResult
import kotlinx.coroutines.flow.update

internal class SearchProductsBlock(private val searchResultsViewModel: SearchResultsViewModel, private val request: SearchPageKey) {

    suspend operator fun invoke() {
        searchResultsViewModel.showLoading()
        searchResultsViewModel.runRequest(request)
            .onSuccess { result ->
                result as PagedSearchResult
                searchResultsViewModel.selectedFacets.value = result.facets
                searchResultsViewModel.isLoading.value = result.page.isLastPage
                // Merge the newly loaded page into the current list.
                searchResultsViewModel.products.update { LoadedPages.merge(result.page, it) }
            }
            .onFailure {
                searchResultsViewModel.setError(it)
            }
        // Runs after either branch, so a failed request still clears the loading indicator.
        searchResultsViewModel.hideLoading()
    }
}
