/*
 * Marks a clean state dirty and reverts its changes; calls made while the state is already dirty
 * do nothing.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

private class SortFilterDirtyReset(
    private val state: SortFilterState,
) {
    fun invoke() {
        if (!state.dirty) {
            state.dirty = true
            state.revertChanges()
        }
    }
}
