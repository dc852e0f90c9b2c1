/*
 * Composable row renderer for the ListPicker lazy column: for position p2 it takes the
 * ListPickerItem from items, decides whether it is selected and hands everything to ListLayout. In
 * multi-select mode it reads the state's new selected ids, while in single-select mode it compares
 * against the shared lastIndex reference, which toggle callbacks update outside this class. Each
 * row gets a new ListPickerCommitAction so that committing goes through onSelect.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Ref
import app.listpicker.ListPickerItem

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal class ListPickerItemsDefault12(
    private val items: List<ListPickerItem>,
    private val state: ListPickerState,
    private val lastIndex: Ref.IntRef,
    private val onToggle: (Int, Boolean) -> Unit,
    private val header: ListPickerColors,
    private val onSelect: (Any?) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        val item = items[p2]
        val state = state
        // In single-select mode only the last toggled id counts as selected
        val selected = if (state.isMultiSelect) state.getNewSelectedItems().value.contains(item.id) else lastIndex.element == item.id
        ListLayout(item.item, state, item.contentDescription, item.id, state.isMultiSelect, state.showHeader.value, state.showFooter.value, selected, onToggle, ListPickerCommitAction(state, onSelect), header)
    }
}
