package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.MutableState

/** Closes the exit dialog and runs the confirm callback. */
internal class ExitDialogConfirmAction(
    private val dialogState: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Closes the dialog before onConfirm runs, so the dialog stays closed even if onConfirm
        // throws.
        dialogState.value = false
        onConfirm()
    }
}
