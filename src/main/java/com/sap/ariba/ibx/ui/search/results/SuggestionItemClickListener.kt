package com.sap.ariba.ibx.ui.search.results

import android.view.View

/**
 * The adapter passes 0 for the row and 1 for the icon.
 */
class SuggestionItemClickListener(val adapter: SearchResultsAdapter, val item: SuggestionItem, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both the row and its icon pick the suggestion.
        adapter.onItemClick(item)
    }
}
