/*
 * Restartable body of the custom style preview. It draws TextButtonLambdas.customStyleContent
 * inside FioriHorizonTheme with both boolean flags false, between startRestartGroup and
 * endRestartGroup.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewCustomStyleButton1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-1289612519)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.customStyleContent,
                composer,
                384,
                3
            )
        }
        // When a scope comes back, a new instance carrying the updated mask is registered, so the
        // preview restarts through this same class.
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewCustomStyleButton1(updated))
    }
}
