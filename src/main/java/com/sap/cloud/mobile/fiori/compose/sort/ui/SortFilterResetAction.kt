/*
 * A reset callback that applies pending changes, builds criteria with false, marks the state clean
 * and passes the criteria to onReset.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

private class SortFilterResetAction(
    private val state: SortFilterState,
    private val onReset: (SortFilterCriteria) -> Unit,
) : () -> Unit {
    override fun invoke() {
        state.applyChanges()
        // Same steps as SortFilterCancelAction, except that sortFlag is left unchanged.
        val criteria = state.buildCriteria(false)
        state.dirty = false
        onReset.invoke(criteria)
    }
}
