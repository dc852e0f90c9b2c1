/*
 * Entry point for results limited to one category id.
 */
package com.sap.ariba.ibx.ui.search.results

data class SearchTypeCategory(val categoryId: String) : ResultsEntryPoint {
    override fun toString(): String = "Category(categoryId=$categoryId)"
}
