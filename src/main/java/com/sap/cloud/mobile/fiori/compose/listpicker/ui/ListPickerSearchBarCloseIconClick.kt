package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Closing the search bar hides the overlay and collapses the search bar for this picker state.
 */
private class ListPickerSearchBarCloseIconClick(private val state: ListPickerState) : () -> Unit {
    override fun invoke() {
        HideSearchOverlay(state)
        DismissExitDialog(state)
    }
}
