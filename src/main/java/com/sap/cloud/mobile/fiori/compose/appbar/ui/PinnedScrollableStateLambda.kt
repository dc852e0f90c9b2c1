/*
 * Scrolls only the extended toolbar offset, keeping it between minus its maximum height and zero,
 * carrying the fractional remainder in pendingDelta and returning the consumed whole pixels.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import kotlin.math.abs

internal class PinnedScrollableStateLambda(val toolbarState: FioriToolbarState) : (Float) -> Float {
    override fun invoke(p1: Float): Float {
        val toolbarState = toolbarState
        var toConsume = p1

        toConsume += toolbarState.pendingDelta
        val delta = toConsume.toInt()
        if (abs(toConsume) > 0) {
            toolbarState.pendingDelta = toConsume - delta.toFloat()
        }
        // update largeFraction
        val largeFractionConsumed = delta.toFloat().coerceIn(
            -toolbarState.getMaxExtendedHeight() - toolbarState.getExtendedOffsetY(),
            -toolbarState.getExtendedOffsetY()
        )
        // With max extended height 100 and offset 0, a delta of 30 consumes 0, since the upper
        // bound is zero.
        toolbarState.updateExtendedOffset((toolbarState.getExtendedOffsetY() + largeFractionConsumed))
        return largeFractionConsumed
    }
}
