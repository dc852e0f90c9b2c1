/*
 * Marks search as clicked and, when needed, asks the bottom sheet to skip its half-expanded step.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.SheetValue

/**
 * Click handler of the search action.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
private class ListPickerTopAppBarSearchActionOnSearch(
    private val state: ListPickerState
) : () -> Unit {

    override fun invoke() {
        state.searchClicked.value = true

        // skipHalfExpanded is only ever set here, never cleared. Without a bottom sheet state, or
        // when c() already equals Expanded, it is left unchanged.
        if (state.hasBottomSheetState && state.bottomSheetState.c() != SheetValue.Expanded) {
            state.skipHalfExpanded.value = true
        }
    }
}
