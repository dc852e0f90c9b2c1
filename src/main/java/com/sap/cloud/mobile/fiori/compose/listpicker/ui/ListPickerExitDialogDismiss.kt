/*
 * When invoked, sets state.dialogTitle to false if it is non-null, then runs the commit callback.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class ListPickerExitDialogDismiss(
    private val state: ListPickerState,
    private val callback: ListPickerExitDialogCommit
) : () -> Unit {
    override fun invoke() {
        state.dialogTitle?.value = false
        callback.invoke()
    }
}
