/*
 * Toggle handler for a section's items that keeps selectedIds, lastIndex and selectedSet in step,
 * then publishes the sorted ids and their count to ListPickerState.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import app.listpicker.ListPickerSection
import kotlin.jvm.internal.Ref

/**
 * Lambda for selection changed section.
 */
internal class ListPickerSectionSelectionChanged(val section: ListPickerSection, val selectedIds: MutableSet<Int>, val lastIndex: Ref.IntRef, val selectedSet: Ref.ObjectRef<Any>, val state: ListPickerState) : (Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean) {
        if (section.isSingleSelectSection) {
            // Single-select sections swap the previous id for the new one and ignore p2; for
            // example, lastIndex 4 and p1 7 leave 7 selected and selectedSet holding only 7.
            selectedIds.remove(lastIndex.element)
            lastIndex.element = p1
            selectedIds.add(p1)
            selectedSet.element = setOf(p1)
        } else {
            if (p2) {
                selectedIds.add(p1)
                (selectedSet.element as MutableSet<Int>).add(p1)
            } else {
                selectedIds.remove(p1)
                (selectedSet.element as MutableSet<Int>).remove(p1)
            }
        }
        state.getNewSelectedItems().value = selectedIds.toSortedSet()
        state.getSelectedItemsCount().value = state.getNewSelectedItems().value.size
    }
}
