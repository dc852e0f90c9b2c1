package com.sap.ariba.ibx.ui.shopping.subcategory

import app.action.FetchCategoryNodeWithKeyFailed
import com.sap.ariba.ibx.data.dto.category.CategoriesItem

import com.sap.ariba.ibx.domain.usecase.catalog.search.SubCategoriesParams

/**
 * Fetch category nodes list with Key
 *
 * @param parentCategoryId one level above the surfaced nodes.
 */
internal suspend fun SubCategoryViewModel.loadSubCategories(parentCategoryId: String) {
	this.showLoading()

	// On success the list is replaced, not merged. On failure the previous list stays, and the
	// error is logged before it is set.
	this.searchUseCase(SubCategoriesParams(parentCategoryId), false).onSuccess {
		@Suppress("UNCHECKED_CAST")
		it as List<CategoriesItem>
		subCategories.value = it
	}.onFailure {
		logger.log(FetchCategoryNodeWithKeyFailed(it))
		setError(it)
	}
	// Reached after both success and failure.
	this.hideLoading()
}
