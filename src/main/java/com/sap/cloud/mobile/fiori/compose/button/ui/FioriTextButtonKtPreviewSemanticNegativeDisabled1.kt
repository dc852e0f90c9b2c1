/*
 * Restartable body of the disabled semantic negative preview. It draws
 * TextButtonLambdas.semanticNegativeDisabledContent inside FioriHorizonTheme with both boolean
 * flags false, inside one restart group.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriTextButtonKtPreviewSemanticNegativeDisabled1(private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-1073863520)
        // The flags passed to invoke are never used; the skip decision rests only on the stored
        // mask and the composer's skipping state.
        if (updated == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme(
                false,
                false,
                TextButtonLambdas.semanticNegativeDisabledContent,
                composer,
                384,
                3
            )
        }
        composer.endRestartGroup()?.updateScope(FioriTextButtonKtPreviewSemanticNegativeDisabled1(updated))
    }
}
