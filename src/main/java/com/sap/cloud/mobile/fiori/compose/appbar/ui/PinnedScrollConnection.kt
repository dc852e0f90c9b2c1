/*
 * Routes nested scroll deltas into a toolbar state when actions are pinned, deciding how much of
 * each delta the toolbar consumes and reporting through onExpandedChanged whether a scroll is
 * under way.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

internal class PinnedScrollConnection(
    offsetY: MutableState<Int>,
    toolbarState: FioriToolbarState,
    flingBehavior: FlingBehavior,
    onExpandedChanged: (Boolean) -> Unit
) : ToolbarScrollConnection(
    currentOffsetY = offsetY,
    toolbarState = toolbarState,
    springBehavior = flingBehavior,
    onExpandedChanged = onExpandedChanged
) {
    private val toolbarState2 = toolbarState

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {

        val currentOffset = available.y
        when (source) {
            // Touch drags are recorded, turn velocityTracker off and set expanded at once.
            NestedScrollSource.UserInput -> {
                scrollRecorder.record(currentOffset)
                velocityTracker.enabled = false
                onExpandedChanged(true)
            }
            else -> {
                when {
                    // While settling, each fling delta is subtracted from lastOffset; once it is
                    // within 1 px of zero, expanded is cleared.
                    isSettling -> {
                        lastOffset -= currentOffset
                        if (abs(lastOffset) <= 1f) {
                            onExpandedChanged(false)
                        }
                    }

                    else -> {
                        // Other non-touch scrolls clear expanded through the debouncer.
                        debouncer.schedule { onExpandedChanged(false) }
                    }
                }

            }

        }

        var offsetValue = toolbarState2.dispatchRawDelta(currentOffset)
        toolbarState2.apply {
            // At either end of the extended part (offset 0 or -max), only what the toolbar took is
            // consumed; between them the whole delta is claimed, which holds the content still.
            offsetValue =
                if (getExtendedOffsetY() == -getMaxExtendedHeight() || getExtendedOffsetY() == 0f) {
                    offsetValue
                } else {
                    currentOffset
                }
        }
        return Offset(0f, offsetValue)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {

        val currentOffset = available.y
        var offsetValue = 0f
        when {
            // Only leftover positive y, which the content left unused, goes to the toolbar; the
            // amount it takes is also passed to velocityTracker.
            currentOffset > 0f -> {
                offsetValue = toolbarState2.dispatchRawDelta(
                    currentOffset
                )
                velocityTracker.applyScrollDelta(offsetValue)
            }
        }
        return Offset(0f, offsetValue)
    }

}
