/*
 * Runs the NoImage preview through FioriTheme. If t() returns a scope, it records a new instance
 * carrying updatedChanged in that scope's d.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class DataTableCardContentNoImagePreviewLambda(
        private val `$changed`: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        val updatedChanged = androidx.compose.runtime.c_2.f0(`$changed` or 1)
        val composerImpl = composer as ComposerImpl
        composerImpl.X(634433729)
        // FioriTheme is called rather than P() unless f0 returns 0 while B() is also true.
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            FioriTheme(false, false, DataTableCardContentKtPreviews.NoImage,
                    composerImpl, 390, 2)
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = DataTableCardContentNoImagePreviewLambda(updatedChanged)
        }
    }
}
