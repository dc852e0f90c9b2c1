package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Click handler of the reset action.
 */
private class ListPickerTopAppBarResetActionOnReset(
    private val state: ListPickerState
) : () -> Unit {

    override fun invoke() {
        // Reset only calls UpdateSelectionCount and writes no state itself.
        UpdateSelectionCount(state)
    }
}
