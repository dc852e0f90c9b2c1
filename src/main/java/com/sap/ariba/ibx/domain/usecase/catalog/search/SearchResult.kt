package com.sap.ariba.ibx.domain.usecase.catalog.search

/**
 * typedText can differ from query; the combiner sets it separately.
 */
data class SearchResult(val query: String, val result: List<SuggestedText>, val typedText:String)
