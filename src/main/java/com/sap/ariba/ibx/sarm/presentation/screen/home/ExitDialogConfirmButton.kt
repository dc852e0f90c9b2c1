/*
 * Renders the confirm button of the exit dialog as a composable lambda. Unless the first check
 * skips drawing, it builds a ButtonConfig from the shared_confirm string. It then takes the click
 * action that L returns, or makes a new ExitDialogConfirmAction, and passes it with the config to
 * s_2.k. Clicking that action sets dialogState to false before calling onConfirm, so the dialog
 * closes whatever the callback does.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h_2
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2

/** Confirm button of the exit dialog; the click action is remembered per dialog state and callback. */
internal class ExitDialogConfirmButton(
    private val dialogState: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Drawing happens only in the else branch. A changed value of 2 or 6 masks with 0xb to 2,
        // and then P() runs if B() is also true; a changed value of 3 masks to 3 and always draws.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) {
            composer.P()
        } else {
            val buttonConfig = ButtonConfig(a7_2.c(composer, R.string.shared_confirm))
            val composerImpl = composer as ComposerImpl
            composerImpl.V(-90472222)
            // The check uses or rather than ||, so f is called on both dialogState and onConfirm
            // every time, even when the first call already returns true.
            val invalid = composerImpl.f(dialogState) or composerImpl.f(onConfirm)
            var onClick = composerImpl.L()
            // A new action is made and given to f0 when either f call returned true or L returned
            // h_2.a; otherwise the instance from L is reused.
            if (invalid || onClick === h_2.a) {
                onClick = ExitDialogConfirmAction(dialogState, onConfirm)
                composerImpl.f0(onClick)
            }
            composerImpl.p(false)
            s_2.k(null, buttonConfig, false, null, null, null, null, null, null, onClick as () -> Unit, composerImpl, 0, 509)
        }
    }
}
