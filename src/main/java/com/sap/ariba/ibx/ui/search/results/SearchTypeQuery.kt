/*
 * Entry point for results matching a free-text search query.
 */
package com.sap.ariba.ibx.ui.search.results

data class SearchTypeQuery(val query: String) : ResultsEntryPoint {
    override fun toString(): String = "Query(query=$query)"
}
