/*
 * Draws the alternative-icon barcode scanner preview inside FioriHorizonTheme as a restartable
 * composable group.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

internal class PreviewAlternativeIconBarcodeScannerContent(val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        val updatedChanged = c_2.f0(changed or 1)
        composer.startRestartGroup(1341569236)
        // Drawing is skipped only when the flags after c_2.f0 are zero and the composer reports it
        // can skip.
        if (updatedChanged == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FioriHorizonTheme(false, false, FioriBarcodeScannerLambdas.alternativeIconPreview, composer, 384, 3)
        }
        // endRestartGroup may return null; otherwise a copy carrying the adjusted flags is
        // registered for later recomposition.
        composer.endRestartGroup()?.updateScope(PreviewAlternativeIconBarcodeScannerContent(updatedChanged))
    }
}
