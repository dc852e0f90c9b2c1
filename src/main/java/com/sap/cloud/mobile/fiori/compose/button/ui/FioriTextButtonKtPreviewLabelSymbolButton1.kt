/*
 * Restartable body of the label-and-symbol preview. It draws TextButtonLambdas.labelSymbolContent
 * inside FioriHorizonTheme with both boolean flags false, inside one restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewLabelSymbolButton1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(1593492909)
        // The invoke flags are ignored; only the stored mask and whether the composer is skipping
        // decide whether the theme call is skipped.
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.labelSymbolContent,
                composer,
                384,
                3
            )
        }
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewLabelSymbolButton1(updated))
    }
}
