/*
 * Carries the parent category id whose sub-categories should be loaded.
 */
package com.sap.ariba.ibx.domain.usecase.catalog.search

data class SubCategoriesParams(val parentCategoryId: String) {

    override fun toString() = "Params(parentCategoryId=$parentCategoryId)"
}
