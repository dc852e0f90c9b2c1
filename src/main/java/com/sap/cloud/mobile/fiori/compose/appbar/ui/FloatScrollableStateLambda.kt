/*
 * Scrolls only the primary toolbar offset, keeping sub-pixel remainders in the shared pendingDelta
 * and returning the whole-pixel amount it consumed.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import kotlin.math.abs

internal class FloatScrollableStateLambda(val toolbarState: FioriToolbarState):(Float) -> Float {
    override fun invoke(p1: Float): Float {
        val toolbarState = toolbarState
        var toScroll = p1

        toScroll += toolbarState.pendingDelta
        // Truncation applies whole pixels only: 2.7 applies 2 and carries 0.7.
        val delta = toScroll.toInt()
        if (abs(toScroll) > 0) {
            toolbarState.pendingDelta = toScroll - delta.toFloat()
        }

        // update pinnedFraction
        val pinnedFractionConsumed = delta.toFloat().coerceIn(
            -toolbarState.getMaxPrimaryHeight() - toolbarState.getPrimaryOffsetY(),
            -toolbarState.getPrimaryOffsetY()
        )
        // With max primary height 56 and offset -50, a delta of -10 consumes only -6.
        toolbarState.updatePrimaryOffset(toolbarState.getPrimaryOffsetY() + pinnedFractionConsumed)
        return pinnedFractionConsumed
    }
}
