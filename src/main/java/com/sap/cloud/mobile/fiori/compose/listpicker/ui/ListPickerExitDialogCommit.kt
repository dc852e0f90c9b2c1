package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import vc.ActionListener

/**
 * Lets CommitSelection be used as a callback with no arguments.
 */
internal class ListPickerExitDialogCommit(
    private val state: ListPickerState,
    private val listener: ActionListener
) : () -> Unit {
    override fun invoke() {
        CommitSelection(state, listener)
    }
}
