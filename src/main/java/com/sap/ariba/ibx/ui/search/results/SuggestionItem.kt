/*
 * A suggestion row, holding the query typed so far, the suggested text and its item id.
 */
package com.sap.ariba.ibx.ui.search.results

data class SuggestionItem(val query: String, val text: String, val itemId: String) : ResultItem(text, itemId) {
    override fun toString(): String = "Suggestion(query=$query, text=$text, itemId=$itemId)"
}
