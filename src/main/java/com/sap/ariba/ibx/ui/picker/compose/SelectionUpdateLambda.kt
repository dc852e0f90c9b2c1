/*
 * Maps selected ids back to items: each item and its index go to itemContent, and the item is kept
 * if that ListPickerItem's id is in the set.
 */
package com.sap.ariba.ibx.ui.picker.compose

import app.listpicker.ListPickerItem

internal class SelectionUpdateLambda(
    private val items: List<Any?>,
    private val onUpdate: (Any?) -> Unit,
    private val itemContent: (Any?, Any?) -> Any?,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        @Suppress("UNCHECKED_CAST")
        val ids = arg as Set<Any?>
        val selectedItems = mutableListOf<Any?>()
        items.forEachIndexed { idx, item ->
            val listItem = itemContent(idx, item) as ListPickerItem
            if (ids.contains(listItem.id)) selectedItems.add(item)
        }
        // toSet merges equal items, so two equal kept items yield one entry.
        onUpdate.invoke(selectedItems.toSet())
    }
}
