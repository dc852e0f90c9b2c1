/*
 * Shows FioriHeaderLambdas.headerContent2 inside FioriHorizonTheme, or takes the skip branch,
 * after calling X with 1354098576. It then puts a new instance carrying updatedChanged into d of
 * t()'s result. A composer that is not an m_2 makes the cast throw.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import functions.SuspendHandler

internal class PreviewFioriHeaderLambda(val changed: Int) : SuspendHandler {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val updatedChanged = c_2.f0(changed or 1)
        val composerImpl = composer as androidx.compose.runtime.m_2
        composerImpl.X(1354098576)
        // skip the content when nothing changed and the composer may skip
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            FioriHorizonTheme(false, false, FioriHeaderLambdas.headerContent2, composerImpl, 384, 3)
        }
        composerImpl.t()?.d = PreviewFioriHeaderLambda(updatedChanged)
    }
}
