/*
 * A done callback that either discards pending changes and calls onDone, or sets sortFlag instead
 * of closing, depending on config and on which cells are visible.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.DiscardConfirmationData
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

private class SortFilterDoneAction(
    private val config: DiscardConfirmationData?,
    private val state: SortFilterState,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Without discard confirmation data, changes are reverted, dirty is cleared and onDone is
        // called with no visibility check.
        if (config == null) {
            state.revertChanges()
            state.dirty = false
            onDone.invoke()
            return
        }

        val sortVisible = state.sortCellUiState.isVisible()
        // filtersVisible is already true whenever the sort cell is visible, so the closing branch
        // runs only when neither the sort cell nor any filter cell is visible.
        val filtersVisible = sortVisible || state.filterCellUiStateList.any { it.isVisible() }
        if (!sortVisible && !filtersVisible) {
            state.revertChanges()
            state.dirty = false
            onDone.invoke()
        } else {
            // In this branch onDone is not called and changes are kept.
            state.sortFlag.value = true
        }
    }
}
