/*
 * Function object that calls ResetState on its held state each time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

private class ListPickerExitDialogReset(private val state: ListPickerState) : () -> Unit {
    override fun invoke() {
        ResetState(state)
    }
}
