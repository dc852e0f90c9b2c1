package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.domain.usecase.catalog.search.SearchResult
import com.sap.ariba.ibx.ui.search.results.SuggestionItem

/**
 * Maps the suggestions found for a query to the search screen's items.
 */
class SuggestionDetailsArgumentsMapper {

    /**
     * The query is copied into every suggestion. An empty suggestion list gives an empty list.
     */
    fun mapSuggestions(result: SearchResult): List<SuggestionItem> =
        result.result.map { SuggestionItem(result.query, it.text, it.itemId) }
}
