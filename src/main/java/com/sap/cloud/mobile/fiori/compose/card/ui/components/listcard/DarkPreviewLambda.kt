/*
 * Runs a preview inside FioriTheme.FioriHorizonTheme with true as the first argument, where the
 * other previews pass false. It uses ListCardContentSingletons.lambda3 as content and flags 390,
 * 2.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

internal class DarkPreviewLambda(
    val changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // Bit 0 is forced on before f0, so changed 0 becomes f0(1).
        val updatedChanged = androidx.compose.runtime.c_2.f0(changed or 1)
        val composerImpl = composer as m_2
        composerImpl.X(-1285966803)
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            FioriTheme.FioriHorizonTheme(
                true,
                false,
                ListCardContentSingletons.lambda3,
                composerImpl,
                390,
                2
            )
        }
        // A null t() result leaves nothing stored; otherwise d receives a new instance holding
        // updatedChanged.
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = DarkPreviewLambda(updatedChanged)
        }
        return Unit
    }
}
