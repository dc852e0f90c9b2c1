/*
 * A composable callback that reuses its earlier output when nothing changed and the composer is
 * skipping. Every other call throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal class CoreChipComposable2 : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the arguments are unchanged
        if ((changed and 0xb) == 2) {
            // The cast throws ClassCastException if the Composer is not a ComposerImpl.
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                // Without this return, the skip path would also reach the throw below.
                return
            }
        }
        throw NullPointerException()
    }
}
