/*
 * Restartable body of the semantic negative preview. It draws
 * TextButtonLambdas.semanticNegativeContent inside FioriHorizonTheme with both boolean flags
 * false, inside a restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewSemanticNegative1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-1711445572)
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.semanticNegativeContent,
                composer,
                384,
                3
            )
        }
        // A returned scope gets a fresh instance carrying the updated mask, so recomposition
        // reruns this same body.
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewSemanticNegative1(updated))
    }
}
