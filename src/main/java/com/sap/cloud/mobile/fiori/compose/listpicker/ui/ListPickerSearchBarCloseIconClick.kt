package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Closing the search bar only hides the overlay for this picker state.
 */
private class ListPickerSearchBarCloseIconClick(private val state: ListPickerState) : () -> Unit {
    override fun invoke() {
        HideSearchOverlay(state)
    }
}
