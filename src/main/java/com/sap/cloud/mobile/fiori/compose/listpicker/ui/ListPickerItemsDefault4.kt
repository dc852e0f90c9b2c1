/*
 * Composable row renderer that resolves the item id stored at a lazy-column position to a
 * ListPickerItem and draws it with ListLayout. It searches every section first and keeps the last
 * item whose id matches. It falls back to selectedItems only when there are no sections. If
 * neither source yields an item, the row draws nothing.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal class ListPickerItemsDefault4(
    private val headers: List<Any?>,
    private val sections: List<ListPickerSection>,
    private val selectedItems: List<ListPickerItem>,
    private val state: ListPickerState,
    private val onToggle: (Int, Boolean) -> Unit,
    private val header: ListPickerColors,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        // Treats the entry at position p2 in headers as an item id; a non-Int entry makes the cast
        // throw.
        val key: Int = headers[p2] as Int
        // Last match across all sections, otherwise the only match in the plain list
        var listItem: ListPickerItem? = null
        if (sections.isNotEmpty()) {
            sections.forEach { section ->
                section.items.forEach {
                    if (it.id == key) {
                        listItem = it
                    }
                }
            }
        } else if (selectedItems.isNotEmpty()) {
            val filterList: List<ListPickerItem> = (selectedItems.filter { it.id == key })
            // A plain-list match counts only if it is unique: two items sharing the key leave
            // listItem null, and nothing is drawn.
            listItem = if (filterList.size == 1) filterList[0] else null
        }

        if (listItem != null) {
            ListLayout(
                listItem!!.item,
                state,
                listItem!!.contentDescription,
                key,
                false,
                state.showHeader.value,
                false,
                state.getNewSelectedItems().value.contains(listItem!!.id),
                onToggle,
                null,
                header,
            )
        }
    }
}
