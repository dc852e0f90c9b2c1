/*
 * Sends taps on a history row to the adapter, either opening the entry or removing it, depending
 * on the id given at construction.
 */
package com.sap.ariba.ibx.ui.search.results

import android.view.View

class HistoryItemClickListener(val adapter: SearchResultsAdapter, val item: HistoryItem, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 opens the entry, anything else removes it.
        if (id == 0) {
            adapter.onItemClick(item)
        } else {
            adapter.onRemoveClick(item)
        }
    }
}
