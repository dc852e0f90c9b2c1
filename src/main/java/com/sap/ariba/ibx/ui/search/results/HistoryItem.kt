/*
 * A past search shown as a history row, holding its text and item id.
 */
package com.sap.ariba.ibx.ui.search.results

data class HistoryItem(val text: String, val itemId: String) : ResultItem(text, itemId) {
    override fun toString(): String = "History(text=$text, itemId=$itemId)"
}
