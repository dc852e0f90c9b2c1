package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

private class SortFilterApplyAction(
    private val state: SortFilterState,
    private val onApply: (SortFilterCriteria) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The criteria are built with true before selections on the sort cell and every filter
        // are cleared, and are then passed to onApply.
        val criteria = state.buildCriteria(true)
        state.sortCellUiState.clearSelection()
        for (filter in state.filterCellUiStateList) {
            filter.clearSelection()
        }
        onApply.invoke(criteria)
    }
}
