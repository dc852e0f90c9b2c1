package com.sap.cloud.mobile.fiori.compose.appbar.ui

import kotlin.math.abs

/**
 * Splits one scroll delta between the primary and extended toolbar offsets and returns the amount
 * consumed. Both offsets stay within [-max height, 0].
 */
internal class CasacadingScrollableStateLambda(val toolbarState: FioriToolbarState):(Float) -> Float {
    override fun invoke(p1: Float): Float {
        val toolbarState = toolbarState
        var toScroll = p1

        // The fractional part of the combined delta is kept in pendingDelta. For example, 2.7 plus
        // 0.4 gives 3.1 and stores 0.1. A zero delta leaves pendingDelta unchanged.
        toScroll += toolbarState.pendingDelta
        val delta = toScroll.toInt()
        if (abs(toScroll) > 0) {
            toolbarState.pendingDelta = toScroll - delta.toFloat()
        }
        toScroll = delta.toFloat()

        // update pinnedFraction and largetFraction to toggle pinned and visible state
        val consumed = when {
            // Positive values reveal the toolbars; zero and negative values collapse them.
            toScroll > 0f  -> {

                if (toolbarState.getPrimaryOffsetY() < 0) {
                    // When scrolling up, just bring the pinned toolbar back into view.
                    val consumed = toScroll.coerceAtMost(-toolbarState.getPrimaryOffsetY())
                    toolbarState.updatePrimaryOffset(toolbarState.getPrimaryOffsetY() + consumed)

                    // When we reach the 0f bound on the pinned toolbars, start to increase the large
                    // toolbar offset.
                    val remainingScroll = toScroll  - consumed
                    if (remainingScroll > 0f) {
                        val largeConsumed = remainingScroll.coerceAtMost(-toolbarState.getExtendedOffsetY())
                        toolbarState.updateExtendedOffset(toolbarState.getExtendedOffsetY() + largeConsumed)
                        // Both parts count as consumed. For example, a scroll of 30 with the
                        // primary offset at -10 and the extended offset at -50 consumes 10 + 20.
                        consumed + largeConsumed
                    } else {
                        consumed
                    }
                } else {
                    // The toolbar is fully visible, keep increasing the large toolbar offset.
                    val largeConsumed = toScroll.coerceAtMost(-toolbarState.getExtendedOffsetY())
                    toolbarState.updateExtendedOffset(toolbarState.getExtendedOffsetY() + largeConsumed)
                    largeConsumed
                }
            }
            else  -> {
                // The extended offset collapses first. The primary offset moves only once the
                // extended one reaches -maxExtendedHeight.
                if (toolbarState.getExtendedOffsetY() > -toolbarState.getMaxExtendedHeight()) {
                    // When scrolling down, first always decrease large offset first.
                    val consumed = toScroll.coerceAtLeast(-toolbarState.getExtendedOffsetY() - toolbarState.getMaxExtendedHeight())
                    toolbarState.updateExtendedOffset(toolbarState.getExtendedOffsetY() + consumed)

                    // If there's available scroll, dedicate that to decreasing the pinned offset.
                    val remainingScroll = toScroll - consumed
                    if (remainingScroll < 0f) {
                        val pinnedConsumed = remainingScroll.coerceAtLeast(-toolbarState.getPrimaryOffsetY() - toolbarState.getMaxPrimaryHeight())
                        toolbarState.updatePrimaryOffset(toolbarState.getPrimaryOffsetY() + pinnedConsumed)
                        consumed + pinnedConsumed
                    } else {
                        consumed
                    }
                } else {
                    // The large toolbar is not visible anymore, decrease the pinned offset.
                    val pinnedConsumed = toScroll.coerceAtLeast(-toolbarState.getPrimaryOffsetY() - toolbarState.getMaxPrimaryHeight())
                    toolbarState.updatePrimaryOffset(toolbarState.getPrimaryOffsetY() + pinnedConsumed)
                    pinnedConsumed
                }

            }
        }
        return consumed
    }
}
