/*
 * Holds the seven values a FioriCircularProgressIndicator call takes and passes them on, in
 * constructor order, each time it is composed as a content lambda.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier

@Suppress("MaxLineLength")
private class FioriCircularProgressIndicatorContent9(
    private val state: FioriProgressIndicatorState,
    private val modifier: Modifier,
    private val contentDescription: String,
    private val strokeWidth: Dp,
    private val animated: Boolean,
    private val visible: Boolean,
    private val typography: FioriProgressIndicatorColors
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The colors object kept in typography goes in the last position.
        FioriCircularProgressIndicator(state, modifier, contentDescription, strokeWidth, animated, visible, typography)
    }
}
