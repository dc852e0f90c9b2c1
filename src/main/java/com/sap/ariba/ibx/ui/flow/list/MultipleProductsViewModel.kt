/*
 * Loads products by id and exposes one screen state that combines the base class's loading and
 * error flows with the loaded list. getProducts runs the use case in viewModelScope and stores the
 * returned products in productsFlow. It also logs each failure for a single product, and it calls
 * hideLoading whether the call succeeded or failed.
 */
package com.sap.ariba.ibx.ui.flow.list

import app.action.FetchProductFailed
import app.action.Logger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.GetMultipleProductsResult
import com.sap.ariba.ibx.domain.usecase.IdsParams
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.utils.stateInScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState

class MultipleProductsViewModel(
    private val productsUseCase: CatalogUseCase,
    val sharedPrefs: LocalDataMarker,
    savedStateHandle: SavedStateHandle,
    private val logger: Logger
) : BaseAribaViewModel() {

    /**
     * A missing saved-state key defaults to false, or to an empty array for idsList, instead of
     * failing.
     */
    val isFavourites = savedStateHandle.get<Boolean>("isFavourites") ?: false
    val isRecentlyViewed = savedStateHandle.get<Boolean>("isRecentlyViewed") ?: false
    var products: List<String> = listOf()
    private val productsFlow = MutableStateFlow(listOf<ProductListItem>())
    val idsList: Array<String> = savedStateHandle.get<Array<String>>("idsList") ?: arrayOf()

    // Set when the request returned no products but at least one failed to load
    private var allProductsFailed: Boolean = false
    /**
     * Loading has priority over error, and error has priority over results. For example, isLoading
     * true together with a non-null error still yields LoadingContentState, and a null isLoading
     * counts as not loading.
     */
    val uiState = combine(
        loading,
        error,
        productsFlow
    ) { isLoading, error, productList ->
        if (isLoading == true) {
            LoadingContentState()
        } else if (error != null || allProductsFailed) {
            ErrorContentState()
        } else {
            ResultContentState(MultipleProductsUiData(productList = productList))
        }
    }.stateInScope(viewModelScope)

    fun getProducts(products: List<String>) {
        viewModelScope.launch {
            productsUseCase.execute(IdsParams(products), false)
                .onSuccess {
                    val result = it as GetMultipleProductsResult
                    productsFlow.value = result.products
                    this@MultipleProductsViewModel.products = products
                    // With zero products and two errors the error state is shown. With one product
                    // and two errors the one product is still shown and both errors are only
                    // logged.
                    allProductsFailed = result.products.isEmpty() && result.errors.isNotEmpty()
                    result.errors.forEach { failedProduct ->
                        logger.log(FetchProductFailed(failedProduct))
                    }
                }
                .onFailure {
                    setError(it)
                    // Clearing the list on failure drops any products left from an earlier
                    // successful call.
                    productsFlow.value = emptyList()
                }
            hideLoading()
        }
    }

}
