/*
 * Runs the AspectRatio preview inside FioriTheme. When t() returns a scope, a new instance
 * carrying updatedChanged is stored in that scope's d.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class DataTableCardContentAspectRatioPreviewLambda(
        private val `$changed`: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // Only the captured $changed is used, with its lowest bit set before f0: 0 becomes 1 and 6
        // becomes 7.
        val updatedChanged = androidx.compose.runtime.c_2.f0(`$changed` or 1)
        val composerImpl = composer as ComposerImpl
        composerImpl.X(-638336902)
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            FioriTheme(false, false, DataTableCardContentKtPreviews.AspectRatio,
                    composerImpl, 390, 2)
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = DataTableCardContentAspectRatioPreviewLambda(updatedChanged)
        }
    }
}
