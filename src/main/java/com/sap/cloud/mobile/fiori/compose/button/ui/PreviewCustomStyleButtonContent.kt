/*
 * Draws the custom style preview by running FilledButtonLambdas.lambda4 inside FioriHorizonTheme
 * within a restart group. It then registers a fresh instance of itself as that group's scope, so
 * the runtime can run the body again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/** Restartable body of the custom style button preview. */
internal class PreviewCustomStyleButtonContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        composer.startRestartGroup(1340576324)
        if (flags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FioriHorizonTheme(false, false, FilledButtonLambdas.lambda4, composer, 384, 3)
        }
        // The new instance carries the flags already updated here, so a restart sets the lowest
        // bit again before the skip check.
        composer.endRestartGroup()?.updateScope(PreviewCustomStyleButtonContent(flags))
    }
}
