/*
 * Shows the CustomTextStyles preview through FioriTheme. Unless t() returns null, it saves a new
 * instance of this class in the returned scope's d.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class DataTableCardContentCustomTextStylesLambda(
        private val `$changed`: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        val updatedChanged = androidx.compose.runtime.c_2.f0(`$changed` or 1)
        // Casting throws for a null composer or one that is not a ComposerImpl; the received
        // changed argument is never read.
        val composerImpl = composer as ComposerImpl
        composerImpl.X(-960593457)
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            FioriTheme(false, false, DataTableCardContentKtPreviews.CustomTextStyles,
                    composerImpl, 390, 2)
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = DataTableCardContentCustomTextStylesLambda(updatedChanged)
        }
    }
}
