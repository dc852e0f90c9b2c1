package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState

/**
 * Helper class that converts fractional scroll deltas (e.g., 0.3f) into the integer pixel
 * values required for Compose layout positioning.
 *
 * It keeps track of the subpixel rounding remainder and accumulates it until a full pixel
 * shift is possible.
 */
class ToolbarOffsetUpdater(
    private val offsetY: MutableState<Int>,
    private val toolbarState: FioriToolbarState
) {
    /**
     * applyScrollDelta applies deltas whether or not this is set, so any gating must happen in the
     * caller.
     */
    var enabled: Boolean = true

    /**
     * Tracks the leftover fractional value that hasn't been applied yet.
     * Ensures that subpixel drift isn't lost across scrolls.
     */
    private var fractionalOffset = 0f

    /**
     * Applies the scroll delta with subpixel precision.
     *
     * The integer part of `floatDelta` plus the previous `fractionalOffset` is added to the
     * offset, and the remainder is kept for the next call.
     *
     */
    fun applyScrollDelta(floatDelta: Float) {
        // Combine new delta with previous leftover offset
        val total = fractionalOffset + floatDelta

        // Integer part of the total, truncated toward zero
        val pixelDelta = total.toInt()

        // Update fractional remainder
        fractionalOffset = total - pixelDelta

        // Apply pixel delta to toolbar offset
        offsetY.value = offsetY.value + pixelDelta
    }
}
