/*
 * Captures the progress indicator state, a modifier and a stroke width, then draws
 * CircularLoadingIndicator with exactly those values whenever this composable lambda object is
 * invoked.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

internal class CircularLoadingIndicatorContent(private val style: FioriProgressIndicatorState, private val modifier: Modifier, private val strokeWidth: Float, private val flags: Int) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        CircularLoadingIndicator(style, modifier, strokeWidth)
    }
}
