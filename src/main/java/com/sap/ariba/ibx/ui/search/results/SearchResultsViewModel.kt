/*
 * Holds the search results screen's state and runs catalog searches for it. The entry point is
 * read from the saved state as either a category id or a query text. searchProducts combines that
 * entry point with the page, sort and facets into a page key and launches a request, and
 * runRequest sends the key to the matching use case. The loading flag, error, facets, products and
 * cart state are combined into one UiState for the screen.
 */
package com.sap.ariba.ibx.ui.search.results

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_common.SearchPageKey
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.CategoryProductsParams
import com.sap.ariba.ibx.domain.usecase.catalog.SearchProductsParams
import com.sap.ariba.ibx.sarm.presentation.screen.home.SwitchingFlow
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.utils.stateInScope
import com.sap.ariba.ibx.utils.stateInWithInitial
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.persona.UserSessionState
import app.screen.UiState
import app.screen.ErrorContentState as UiData
import app.screen.LoadingContentState as LoadingState
import app.screen.ResultContentState as DataState
import com.sap.ariba.ibx.data.dto.filter.FacetType as Facet
import com.sap.ariba.ibx.ui.flow.list.ProductListItem as ProductItem

class SearchResultsViewModel(
    private val queryProductsUseCase: CatalogProductsUseCase,
    private val categoryProductsUseCase: CatalogProductsUseCase,
    observeCartUseCase: ObserveCartUseCase,
    userSession: UserSessionState,
    val isCartEnabled: Boolean,
    savedStateHandle: SavedStateHandle,
) : BaseAribaViewModel() {

    /**
     * The screen's collector sets this back to 1 when the state is idle.
     */
    var pageNumber = 1
    internal val isLoading = MutableStateFlow(false)
    internal val selectedFacets = MutableStateFlow<List<Facet>>(emptyList())
    internal val products = MutableStateFlow<List<ProductItem>>(emptyList())

    /**
     * A non-empty category id wins over the query. Category "c1" with query "shoes" gives
     * SearchTypeCategory("c1"), an empty category with "shoes" gives SearchTypeQuery("shoes"), and
     * both empty gives SearchTypeIdle.
     */
    private val searchType: StateFlow<ResultsEntryPoint> = savedStateHandle.getStateFlow<String?>("parentCategoryId", null)
        .combine(savedStateHandle.getStateFlow<String?>("searchQuery", null)) { categoryId, queryText ->
            when {
                !categoryId.isNullOrEmpty() -> SearchTypeCategory(categoryId)
                !queryText.isNullOrEmpty() -> SearchTypeQuery(queryText)
                else -> SearchTypeIdle
            }
        }
        .stateInWithInitial(viewModelScope, SearchTypeIdle)

    val uiState: StateFlow<UiState> = combine(
        loading, error, selectedFacets, products,
        SwitchingFlow(observeCartUseCase(), this, userSession, 2)
    ) { isLoading, error, selectedFacets, products, cartIconUiState ->
        when {
            // Loading takes priority over an error, and an error over results; comparing with true
            // also covers a null flag.
            isLoading == true -> LoadingState()
            error != null -> UiData(error.customMessage())
            else -> DataState(
                SearchResultsUiData(
                    foundProducts = products,
                    availableFacets = selectedFacets,
                    cartIconUiState = cartIconUiState
                )
            )
        }
    }
        .stateInScope(viewModelScope)

    /**
     * Reads the current entry point once per call, so a later change in the saved state applies
     * only to the next call. The idle case builds no request, so nothing is launched.
     */
    fun searchProducts(sortOption: SortOption, selectedFacets: List<Facet>, page: Int) {
        val request: SearchPageKey? = when (val currentSearchType = searchType.value) {
            is SearchTypeCategory -> CategoryPageKey(currentSearchType.categoryId, page)
            is SearchTypeQuery -> SearchQueryKey(page, sortOption, currentSearchType.query, selectedFacets)
            SearchTypeIdle -> null
            // ResultsEntryPoint is a Java interface, so the compiler cannot see these three are all.
            else -> null
        }
        request?.let {
            // The request runs in viewModelScope and is cancelled when the view model is cleared.
            viewModelScope.launch { SearchProductsBlock(this@SearchResultsViewModel, it)() }
        }
    }

    /**
     * Picks the use case by key type; any other SearchPageKey type throws
     * NoWhenBranchMatchedException.
     */
    internal suspend fun runRequest(request: SearchPageKey) = when (request) {
        is CategoryPageKey -> categoryProductsUseCase(
            CategoryProductsParams(request.categoryId, request.page), true
        )
        is SearchQueryKey -> queryProductsUseCase(
            SearchProductsParams(request.page, request.sortOption, request.query, request.selectedFacets), true
        )
        else -> throw NoWhenBranchMatchedException()
    }
}
