/*
 * A composable callback that skips when unchanged. Otherwise it calls V twice with one key, then
 * p(false) twice, and emits nothing else.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal class CoreChipComposable3 : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed = 2 or 6 masks to 2, so a skipping composer jumps to the group end.
        // changed = 1 masks to 1 and runs the else branch.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as ComposerImpl
            // Opens and closes two nested groups with the same key
            composerImpl.V(623842934)
            composerImpl.V(623842934)
            composerImpl.p(false)
            composerImpl.p(false)
        }
    }
}
