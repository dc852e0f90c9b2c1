/*
 * An open callback that updates the sort index and the sort order counter on the shared state,
 * then shows the dialog.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

private class PreviewOpenAction(
    private val state: SortFilterState,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Criteria are built with false from the current state, and remainingCount of them becomes
        // the new sort index.
        state.setSortIndex(remainingCount(state.buildCriteria(false)))
        // The counter is raised on every open, so its value changes even when the sort index stays
        // the same.
        state.sortOrderState.intValue++
        showDialog.value = true
    }
}
