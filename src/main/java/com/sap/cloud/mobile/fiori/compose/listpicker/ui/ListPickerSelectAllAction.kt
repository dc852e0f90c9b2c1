/*
 * Selects every item in ListPickerState. The ids come from all sections when any exist, or else
 * from the flat item list, and are passed with a count to UpdateSelectedItems. When neither source
 * has items, nothing changes.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 *  Lambda for select all items.
 */

internal class ListPickerSelectAllAction(val state: ListPickerState) : () -> Unit {

    override fun invoke() {
        val allSelectedIDs = mutableSetOf<Int>()
        val count: Int
        if (state.allSections != null && state.getAllSections().value.isNotEmpty()) {
            // Counts items rather than distinct ids, so ids repeated across sections make count
            // exceed the set's size.
            count = state.getAllSections().value.flatMap { section ->
                section.items.map { data ->
                    allSelectedIDs.add(data.id)
                }
            }.size
            UpdateSelectedItems(state, allSelectedIDs, count)
        } else if (state.allItems != null && state.getAllItems().value.isNotEmpty()) {
            state.getAllItems().value.forEach { data ->
                allSelectedIDs.add(data.id)
            }
            count = state.getAllItems().value.size
            UpdateSelectedItems(state, allSelectedIDs, count)
        }
    }
}
