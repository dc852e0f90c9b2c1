package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Close click of the navigation icon: asks before leaving when the selection was changed.
 */
private class ListPickerTopAppBarNavigationIconOnCloseClick(
    private val state: ListPickerState
) : () -> Unit {

    override fun invoke() {
        // Asks only when showSelectAll is on and the new selection differs from the preselection;
        // otherwise the state resets at once.
        if (state.showSelectAll.value && state.newSelectedItems.value != state.preSelectedItems.value) {
            ShowDisplayExitDialog(state)
        } else {
            ResetState(state)
        }
    }
}
