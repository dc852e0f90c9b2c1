/*
 * Re-enters ExitDialog with the captured dialogState and onConfirm, taking its flags from the
 * stored changed value instead of the flags passed to invoke.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** Restarts the exit dialog with updated change flags. */
internal class ExitDialogRecompose(
    private val dialogState: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit is set before c_2.f0, so a stored changed value of 6 becomes 7 and one of
        // 7 stays 7.
        val finalChanged = androidx.compose.runtime.c_2.f0(changed or 1)
        ExitDialog(dialogState, onConfirm, composer, finalChanged)
    }
}
