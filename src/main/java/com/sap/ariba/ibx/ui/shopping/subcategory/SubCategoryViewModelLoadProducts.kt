/*
 * Fetches one page of a category's products and appends its items to products, so pages build up
 * in the order they were loaded. Both product flags are cleared after success or failure, which
 * lets uiState leave the loading state.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import com.sap.ariba.ibx.data.dto.search.PagedSearchResult
import com.sap.ariba.ibx.domain.usecase.catalog.CategoryProductsParams

import kotlinx.coroutines.flow.getAndUpdate

internal suspend fun SubCategoryViewModel.loadProducts(pageNumber: Int, parentCategoryId: String) {
	isLoadingProducts.value = true
	isPagingProducts.value = pageNumber > 1
	catalogUseCase(CategoryProductsParams(parentCategoryId, pageNumber), false).onSuccess {
		it as PagedSearchResult
		isLoading.value = it.page.hasNextPage
		products.getAndUpdate { current ->
			current.toMutableList().apply { addAll(it.page.items) }
		}
	}.onFailure {
		this.setError(it)
	}
	isLoadingProducts.value = false
	isPagingProducts.value = false
}
