/*
 * Holds the category id and page number for a category product lookup.
 */
package com.sap.ariba.ibx.domain.usecase.catalog

data class CategoryProductsParams(val categoryId: String, val page: Int) {
    override fun toString(): String = "Params(categoryId=$categoryId, page=$page)"
}
