/*
 * Calls CommitSelection with its state and listener on every invocation. ActionListener here is an
 * alias for SelectionCallback.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import com.sap.cloud.mobile.fiori.compose.listpicker.ui.SelectionCallback as ActionListener

internal class ListPickerExitDialogCommit(
    private val state: ListPickerState,
    private val listener: ActionListener
) : () -> Unit {
    override fun invoke() {
        CommitSelection(state, listener)
    }
}
