/*
 * Runs a preview inside FioriTheme.FioriHorizonTheme with false as the first argument,
 * ListCardContentSingletons.lambda6 as content and flags 384, 3. Afterwards a new
 * CustomTextStylesPreviewLambda holding the computed flags is put in the d field of t()'s result.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

internal class CustomTextStylesPreviewLambda(
    val changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The theme call is replaced by P() only when these flags are 0 and B() is true.
        val updatedChanged = androidx.compose.runtime.c_2.f0(changed or 1)
        val composerImpl = composer as m_2
        composerImpl.X(-1388850697)
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            FioriTheme.FioriHorizonTheme(
                false,
                false,
                ListCardContentSingletons.lambda6,
                composerImpl,
                384,
                3
            )
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = CustomTextStylesPreviewLambda(updatedChanged)
        }
        return Unit
    }
}
