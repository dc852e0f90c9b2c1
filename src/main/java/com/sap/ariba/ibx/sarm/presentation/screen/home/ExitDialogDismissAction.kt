/*
 * Sets dialogState to false, which closes the exit dialog without calling any confirm callback.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.MutableState

/** Closes the exit dialog. */
internal class ExitDialogDismissAction(
    private val dialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}
