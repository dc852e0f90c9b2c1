/*
 * Keeps a progress state, a colors object and a stroke width, and forwards them unchanged to
 * PlaceCircularProgressIndicator whenever it is composed.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

// Place Circular Progress Indicator composable
@Suppress("MaxLineLength")
private class PlaceCircularProgressIndicatorContent4(
    private val state: FioriProgressIndicatorState,
    private val typography: FioriProgressIndicatorColors,
    private val strokeWidth: Dp
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        PlaceCircularProgressIndicator(state, typography, strokeWidth)
    }
}
