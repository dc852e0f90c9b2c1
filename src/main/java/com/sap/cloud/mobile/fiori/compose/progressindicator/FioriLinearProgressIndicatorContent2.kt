/*
 * Keeps a colors object and a progress state and, when composed, passes them in that order to
 * FioriLinearProgressIndicator.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable

// FioriLinearProgressIndicator core composable
private class FioriLinearProgressIndicatorContent2(private val typography: FioriProgressIndicatorColors, private val state: FioriProgressIndicatorState) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        FioriLinearProgressIndicator(typography, state)
    }
}
