/*
 * Draws the label-only preview by running FilledButtonLambdas.lambda2 inside FioriHorizonTheme
 * within a restart group. It then registers a fresh instance of itself as that group's scope, so
 * the runtime can run the body again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/** Restartable body of the label only button preview. */
internal class PreviewLabelOnlyButtonContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-2003783484)
        if (flags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FioriHorizonTheme(false, false, FilledButtonLambdas.lambda2, composer, 384, 3)
        }
        // updateScope runs only when endRestartGroup returns a scope. The registered instance
        // holds the updated flags for the next restart.
        composer.endRestartGroup()?.updateScope(PreviewLabelOnlyButtonContent(flags))
    }
}
