/*
 * Holds the arguments for one Tooltip call and, when invoked during composition, passes them
 * unchanged to Tooltip in the order state, variant, colors, typography, text.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Y_2

// Re-runs the tooltip with the captured arguments
private class TooltipContent2(
    private val state: Y_2,
    private val variant: Int,
    private val colors: FloatingActionButtonColors,
    private val typography: TooltipTextStyle,
    private val text: String

) {
    @Composable
    operator fun invoke() {
        Tooltip(state, variant, colors, typography, text)
    }
}
