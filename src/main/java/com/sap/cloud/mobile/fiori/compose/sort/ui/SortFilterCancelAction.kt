/*
 * A close callback that clears sortFlag and applies pending changes. It then builds criteria with
 * false, marks the state clean and hands the criteria to onClose.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

private class SortFilterCancelAction(
    private val state: SortFilterState,
    private val onClose: (SortFilterCriteria) -> Unit,
) : () -> Unit {
    override fun invoke() {
        state.sortFlag.value = false
        state.applyChanges()
        // The criteria are built after applyChanges, so they hold the applied values, and dirty is
        // already false when onClose runs.
        val criteria = state.buildCriteria(false)
        state.dirty = false
        onClose.invoke(criteria)
    }
}
