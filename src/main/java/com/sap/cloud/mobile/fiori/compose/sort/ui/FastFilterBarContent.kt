/*
 * A composable bar content that, unless skipped, passes a FastFilterClearAction and the shared
 * iconButtonContent to d_2.h, along with fixed flags.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal class FastFilterBarContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Built with all three arguments null, this clear action skips every step, so invoking
            // it changes no state.
            androidx.compose.material3.d_2.h(FastFilterClearAction(null, null, null), null,
                false, null, null, FioriFilterBarSingletons.iconButtonContent, composer, 196608, 30)
        }
    }
}
