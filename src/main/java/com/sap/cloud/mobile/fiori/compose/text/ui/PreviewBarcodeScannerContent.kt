/*
 * Renders the standard barcode scanner preview inside FioriHorizonTheme within a restartable
 * group.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

internal class PreviewBarcodeScannerContent(val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // Sets the lowest bit with or 1 before c_2.f0, the same way as the other preview.
        val updatedChanged = c_2.f0(changed or 1)
        composer.startRestartGroup(-728036574)
        if (updatedChanged == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FioriHorizonTheme(false, false, FioriBarcodeScannerLambdas.barcodeScannerPreview, composer, 384, 3)
        }
        // Registers a new instance with these flags so the scope can recompose itself; a null
        // scope is skipped.
        composer.endRestartGroup()?.updateScope(PreviewBarcodeScannerContent(updatedChanged))
    }
}
