/*
 * Draws the custom state layer preview by running FilledButtonLambdas.lambda5 inside
 * FioriHorizonTheme within a restart group. It then registers a fresh instance of itself as that
 * group's scope, so the runtime can run the body again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/** Restartable body of the custom state layer button preview. */
internal class PreviewCustomStateLayerButtonContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        composer.startRestartGroup(1219601567)
        // The themed content is skipped only when the updated flags are zero and the composer
        // reports that skipping is allowed.
        if (flags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FioriHorizonTheme(false, false, FilledButtonLambdas.lambda5, composer, 384, 3)
        }
        composer.endRestartGroup()?.updateScope(PreviewCustomStateLayerButtonContent(flags))
    }
}
