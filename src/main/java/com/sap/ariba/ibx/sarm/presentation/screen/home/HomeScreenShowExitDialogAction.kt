/*
 * Sets dialogState to true. ExitDialogConfirmAction and ExitDialogDismissAction are the actions
 * that set it back to false.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.MutableState

/** Opens the exit dialog. */
internal class HomeScreenShowExitDialogAction(
    private val dialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogState.value = true
    }
}
