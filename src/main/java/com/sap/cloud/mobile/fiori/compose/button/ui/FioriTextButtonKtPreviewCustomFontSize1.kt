/*
 * Restartable body of the custom font size preview. It opens a restart group, then draws
 * TextButtonLambdas.customFontSizeContent inside FioriHorizonTheme with both boolean flags false,
 * and closes the group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewCustomFontSize1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(494297878)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.customFontSizeContent,
                composer,
                384,
                3
            )
        }
        // If Compose returns a scope, a fresh instance holding the updated mask becomes its
        // restart lambda, so recomposition reruns this same body.
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewCustomFontSize1(updated))
    }
}
