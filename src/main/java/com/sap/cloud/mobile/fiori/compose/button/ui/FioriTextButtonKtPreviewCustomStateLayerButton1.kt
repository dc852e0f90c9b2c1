/*
 * Restartable body of the custom state layer preview. It wraps
 * TextButtonLambdas.customStateLayerContent in FioriHorizonTheme with both boolean flags false,
 * inside one restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewCustomStateLayerButton1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-1133313996)
        // The flags given to invoke are never read; skipping depends only on the stored mask and
        // on the composer's skipping state.
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.customStateLayerContent,
                composer,
                384,
                3
            )
        }
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewCustomStateLayerButton1(updated))
    }
}
