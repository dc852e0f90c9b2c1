/*
 * Renders the cancel button of the exit dialog from the shared_cancel string. It passes s_2.k a
 * click action that only sets dialogState to false, reusing the instance from L when it can.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h_2
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2

/** Dismiss button of the exit dialog; the click action is remembered per dialog state. */
internal class ExitDialogDismissButton(
    private val dialogState: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // A changed value of 2 masks with 0xb to 2 and can lead to P() if B() is true; a value of
        // 3 gives 3 and always draws.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) {
            composer.P()
        } else {
            val buttonConfig = ButtonConfig(a7_2.c(composer, R.string.shared_cancel))
            val composerImpl = composer as ComposerImpl
            composerImpl.V(-90462304)
            // Only dialogState is checked here, because ExitDialogDismissAction captures nothing
            // else. The confirm button checks both the state and its callback.
            val invalid = composerImpl.f(dialogState)
            var onClick = composerImpl.L()
            // A new ExitDialogDismissAction is made and given to f0 when f returned true or L
            // returned h_2.a.
            if (invalid || onClick === h_2.a) {
                onClick = ExitDialogDismissAction(dialogState)
                composerImpl.f0(onClick)
            }
            composerImpl.p(false)
            s_2.k(null, buttonConfig, false, null, null, null, null, null, null, onClick as () -> Unit, composerImpl, 0, 509)
        }
    }
}
