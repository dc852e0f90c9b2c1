/*
 * Dismiss handler that clears sortFlag, reverts pending changes and marks the state clean, and
 * only then calls onDismiss, so the caller sees the reset state.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState

internal class FioriSortFilterDialogLambda10(val state: SortFilterState, val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        state.sortFlag.value = false
        state.revertChanges()
        state.dirty = false
        onDismiss()
    }
}
