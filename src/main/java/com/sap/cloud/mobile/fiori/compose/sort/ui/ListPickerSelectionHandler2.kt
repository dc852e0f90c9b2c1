/*
 * Works like ListPickerSelectionHandler: applies the chosen FilterItem2 set to the filter, then
 * calls onDone, in that order.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterUiState2

private class ListPickerSelectionHandler2(
    private val filter: ListPickerFilterUiState2,
    private val onDone: () -> Unit,
) : (Set<FilterItem2>) -> Unit {
    override fun invoke(it: Set<FilterItem2>) {
        filter.applySelection(it)
        onDone.invoke()
    }
}
