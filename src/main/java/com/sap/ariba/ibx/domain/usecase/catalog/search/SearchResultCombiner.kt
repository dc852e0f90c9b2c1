/*
 * Copies a SearchResult, keeping its query and items but setting typedText to the given query.
 */
package com.sap.ariba.ibx.domain.usecase.catalog.search

class SearchResultCombiner {
    operator fun invoke(searchResult: SearchResult, query: String): SearchResult {
        return SearchResult(query = searchResult.query, result = searchResult.result, typedText = query)
    }
}
