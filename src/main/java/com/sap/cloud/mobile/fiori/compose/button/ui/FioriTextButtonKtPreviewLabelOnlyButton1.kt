/*
 * Restartable body of the label-only preview. It draws TextButtonLambdas.labelOnlyContent inside
 * FioriHorizonTheme with both boolean flags false, inside a restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewLabelOnlyButton1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-931081831)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.labelOnlyContent,
                composer,
                384,
                3
            )
        }
        // A returned scope receives a fresh instance with the updated mask, so recomposition calls
        // this same invoke again.
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewLabelOnlyButton1(updated))
    }
}
