/*
 * Supplies the lazy list's rows: one entry per element of items, each drawn by a
 * RequestedItemsCell at that position.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.model.CardCellBase
import app.ui.model.RequestedItemCardId

internal class RequestedItemsListContent(
    private val items: List<CardCellBase>,
    private val onItemClick: (RequestedItemCardId) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // A new cell object is built each time a row composes; it holds only references to
            // items and the callback.
            items(count = items.size, itemContent = { RequestedItemsCell(items, onItemClick)(this, it) })
        }
    }
}
