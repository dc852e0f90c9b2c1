/*
 * Restartable body of the negative preview. It draws TextButtonLambdas.negativeContent inside
 * FioriHorizonTheme with both boolean flags false, inside a restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewNegative1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-1938516894)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.negativeContent,
                composer,
                384,
                3
            )
        }
        // If a scope is returned, a new instance holding the updated mask is registered as its
        // restart lambda, so this preview restarts itself.
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewNegative1(updated))
    }
}
