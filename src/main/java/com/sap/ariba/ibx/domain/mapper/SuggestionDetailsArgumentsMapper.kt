package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.domain.usecase.catalog.search.SearchResult
import com.sap.ariba.ibx.ui.search.results.SuggestionItem

/**
 * Maps the suggestions found for a query to the search screen's items.
 */
class SuggestionDetailsArgumentsMapper {

    /**
     * [suggestions] is a SearchResult of the suggestion flow. The query is copied into every
     * suggestion. An empty suggestion list gives an empty list.
     */
    fun mapSuggestions(suggestions: Any?): List<SuggestionItem> {
        val result = suggestions as SearchResult
        return result.result.map { SuggestionItem(result.query, it.text, it.itemId) }
    }
}
