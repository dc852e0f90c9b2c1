/*
 * An apply action that submits the opened sort state first, then each item in list order. A null
 * state or null list skips that step.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterItem
import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiState

internal class FastFilterApplyAction(private val openedFilter: SortUiState?, private val hash32: List<SortFilterItem>?) : () -> Unit {
    /**
     * Submits the pending changes of the filters.
     */
    override fun invoke() {
        openedFilter?.submitChanges()
        // An empty list submits nothing beyond the opened filter.
        if (hash32 != null) {
            for (item in hash32) {
                item.submitChanges()
            }
        }
    }
}
