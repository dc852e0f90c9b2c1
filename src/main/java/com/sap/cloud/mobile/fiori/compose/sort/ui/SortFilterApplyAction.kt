package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

private class SortFilterApplyAction(
    private val state: SortFilterState,
    private val onApply: (SortFilterCriteria) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Selections on the sort cell and every filter are cleared before the criteria are built
        // with true and passed to onApply.
        state.sortCellUiState.clearSelection()
        for (filter in state.filterCellUiStateList) {
            filter.clearSelection()
        }
        onApply.invoke(state.buildCriteria(true))
    }
}
