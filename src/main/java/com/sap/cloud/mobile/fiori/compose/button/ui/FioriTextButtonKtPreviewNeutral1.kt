/*
 * Restartable body of the neutral preview. It draws TextButtonLambdas.neutralContent inside
 * FioriHorizonTheme with both boolean flags false, inside one restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewNeutral1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        // The key marks this restart group for the composer, and endRestartGroup closes the group
        // whether or not the content was skipped.
        composer.startRestartGroup(612249924)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.neutralContent,
                composer,
                384,
                3
            )
        }
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewNeutral1(updated))
    }
}
