/*
 * Carries search suggestion items together with their query and typed text.
 */
package com.sap.ariba.ibx.domain.usecase.catalog.search

import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem

data class SearchResult(
    val query: String,
    val result: List<SearchSuggestionItem>,
    val typedText: String
)
