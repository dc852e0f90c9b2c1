/*
 * Chooses the search mode: a non-empty category id wins over a non-empty query, and with neither
 * the search is idle.
 */
package com.sap.ariba.ibx.ui.search.results

internal class SearchTypeBlock {

    suspend operator fun invoke(categoryId: String, query: String): Any {
        return if (categoryId.isNotEmpty()) SearchTypeCategory(categoryId) else if (query.isNotEmpty()) SearchTypeQuery(query) else SearchTypeIdle
    }
}
