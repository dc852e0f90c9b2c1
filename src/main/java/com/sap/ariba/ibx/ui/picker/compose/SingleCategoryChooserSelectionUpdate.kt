/*
 * Turns a selection set into an item. It takes the set's first id, collects every item whose
 * idSelector result has that c, and passes the first match to onSelected.
 */
package com.sap.ariba.ibx.ui.picker.compose

import Ca.d_2

internal class SingleCategoryChooserSelectionUpdate<T>(
    private val items: List<T>,
    private val onSelected: (T) -> Unit,
    private val idSelector: (Int, T) -> d_2,
) : (Set<Int>) -> Unit {
    override operator fun invoke(selected: Set<Int>) {
        val id = selected.firstOrNull()
        val itemsState = buildList {
            items.forEachIndexed { index, item ->
                val itemId = idSelector.invoke(index, item)
                if (id != null && itemId.c == id) {
                    add(item)
                }
            }
        }
        // An empty selection, or an id that matches no item, leaves onSelected uncalled.
        itemsState.firstOrNull()?.let { onSelected(it) }
    }
}
