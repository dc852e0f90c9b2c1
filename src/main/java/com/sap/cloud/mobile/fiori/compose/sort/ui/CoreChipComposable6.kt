/*
 * A composable callback that skips to its group end when the flags and composer allow it. Any
 * other call throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal class CoreChipComposable6 : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                // The early return keeps the skip path away from the throw.
                return
            }
        }
        throw NullPointerException()
    }
}
