/*
 * Renders FioriFlowRowLambdas.flowRowContent6 inside FioriHorizonTheme after passing 760581962 to
 * X, unless the skip branch applies. It then sets d on t()'s result to a fresh instance holding
 * updatedChanged. Invoking it with a composer that is not an m_2 throws ClassCastException.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import functions.SuspendHandler

internal class PreviewFioriFlowRowNoSeparatorLambda(val changed: Int) : SuspendHandler {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val updatedChanged = c_2.f0(changed or 1)
        val composerImpl = composer as androidx.compose.runtime.m_2
        composerImpl.X(760581962)
        // skip the content when nothing changed and the composer may skip
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            FioriHorizonTheme(false, false, FioriFlowRowLambdas.flowRowContent6, composerImpl, 384, 3)
        }
        composerImpl.t()?.d = PreviewFioriFlowRowNoSeparatorLambda(updatedChanged)
    }
}
