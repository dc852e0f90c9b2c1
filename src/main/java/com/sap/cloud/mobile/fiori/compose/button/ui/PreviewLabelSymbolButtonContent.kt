/*
 * Draws the label-and-symbol preview by running FilledButtonLambdas.lambda1 inside
 * FioriHorizonTheme within a restart group. It then registers a fresh instance of itself as that
 * group's scope, so the runtime can run the body again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/** Restartable body of the label and symbol button preview. */
internal class PreviewLabelSymbolButtonContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        composer.startRestartGroup(1750986712)
        // The body is skipped only when the updated flags are zero and the composer allows
        // skipping.
        if (flags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FioriHorizonTheme(false, false, FilledButtonLambdas.lambda1, composer, 384, 3)
        }
        composer.endRestartGroup()?.updateScope(PreviewLabelSymbolButtonContent(flags))
    }
}
