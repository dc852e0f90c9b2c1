/*
 * Restartable body of the enlarged size preview. It draws TextButtonLambdas.enlargedSizeContent
 * inside FioriHorizonTheme with both boolean flags false, inside one restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewEnlargedSizeButton1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        // The integer key identifies this restart group to the composer, and the group is closed
        // by endRestartGroup below on both branches.
        composer.startRestartGroup(-1611130766)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.enlargedSizeContent,
                composer,
                384,
                3
            )
        }
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewEnlargedSizeButton1(updated))
    }
}
