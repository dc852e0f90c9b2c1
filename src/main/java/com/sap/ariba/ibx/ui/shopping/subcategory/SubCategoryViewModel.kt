/*
 * Holds the sub-category screen's state and merges it into one UiState flow. The two load methods
 * launch the suspend loaders in viewModelScope. Those loaders fill subCategories and products and
 * raise or clear the loading flags, and they send failures to setError, whose error flow uiState
 * reads. uiState combines these flows with the cart state and picks a loading, error or result
 * screen in that order.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import app.action.Logger2
import app.persona.UserSessionState

import androidx.lifecycle.viewModelScope

import cart.CartIconUiState
import com.sap.ariba.ibx.data.dto.category.CategoriesItem as CategorySearchResultItem
import com.sap.ariba.ibx.ui.flow.list.ProductListItem as Product
import com.sap.ariba.ibx.sarm.presentation.screen.home.SwitchingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.sap.ariba.ibx.ui.shopping.subcategory.loadProducts as loadProductsNow
import com.sap.ariba.ibx.ui.shopping.subcategory.loadSubCategories as loadSubCategoriesNow
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.utils.debounceWithTimeout

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState

class SubCategoryViewModel(
	val searchUseCase: CatalogSearchUseCase,
	val catalogUseCase: CatalogProductsUseCase,
	cartUseCase: ObserveCartUseCase,
	userSession: UserSessionState,
	val logger: Logger2,
	val hasDirectItems: Boolean
) : BaseAribaViewModel() {

	var isPaging: Boolean = false
		private set

	/**
	 * Starts at 1, because the product loader treats only pages above 1 as paging rather than a
	 * fresh load.
	 */
	var currentPage: Int = 1

	var currentCategoryId = ""

	val isLoading = MutableStateFlow(false)

	val isLoadingProducts = MutableStateFlow(false)
	val isPagingProducts = MutableStateFlow(false)

	val subCategories = MutableStateFlow<List<CategorySearchResultItem>>(emptyList())
	val products = MutableStateFlow<List<Product>>(emptyList())

	/**
	 * Arguments go by position into values, so the casts below depend on this order: index 0 the
	 * merged loading flag, then paging, cart state, error, sub-categories and products. The merged
	 * flag shows the full loading screen for the loading flow or for a first product page, but not
	 * while a later page loads. Page 1 gives true && !false = true, and page 3 gives true && !true
	 * = false.
	 */
	@Suppress("UNCHECKED_CAST")
	val uiState = combine<Any?, UiState>(
		combine(loading, isLoadingProducts, isPagingProducts) { one, two, three ->
			one == true || (two && !three)
		},
		isPagingProducts,
		cartUseCase.observe().switchToLoggedInOnly(userSession),
		error,
		subCategories,
		products
	) { values ->
		val productList = values[5] as List<Product>
		val subCategoryList = values[4] as List<CategorySearchResultItem>
		val loadError = values[3] as Throwable?
		val cartIconUi = values[2] as CartIconUiState
		val pagingProducts = values[1] as Boolean
		// Branch order sets precedence: loading wins over an error, and an error over results.
		when {
			values[0] as Boolean -> LoadingContentState()
			loadError != null -> ErrorContentState()
			else -> ResultContentState(
				SubCategoryUiData(subCategoryList, productList,
					hasDirectItems, pagingProducts, cartIconUi)
			)
		}
	}.debounceWithTimeout(viewModelScope)

	/** Loads the category's sub-categories (SubCategoryViewModelLoadSubCategories.kt) in the view model's scope. */
	fun loadSubCategories(parentCategoryId: String) =
		viewModelScope.launch { loadSubCategoriesNow(parentCategoryId) }

	/** Loads one page of the category's own products; the screen asks for the next page at the list's end. */
	fun loadProducts(pageNumber: Int, parentCategoryId: String) =
		viewModelScope.launch { loadProductsNow(pageNumber, parentCategoryId) }

	/** The cart's state as this screen's cart icon (the sub-category kind of the cart icon flow). */
	private fun Flow<Any?>.switchToLoggedInOnly(userSession: UserSessionState) =
		SwitchingFlow(this, this@SubCategoryViewModel, userSession, 3)

}
