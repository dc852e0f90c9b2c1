/*
 * S passes the y part of each scroll delta to the toolbar's scrollable state, records the result
 * in offsetRecorder, copies the truncated toolbar offset into offsetY and returns how much it
 * took, while v0 takes only positive leftovers. p0 ends a gesture: it runs the fling through
 * toolbarState, stores the value flingDecay derives from it in lastOffset, and sets
 * flingInProgress only if that value fits in the room left. Later S calls count lastOffset down
 * and call onExpandedChanged(false) once it is within 1 of zero. Variant 0 bounds this by toolbar
 * and content offsets, other variants by the toolbar alone.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import V2.w_2
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.google.android.gms.internal.mlkit_vision_common.t4
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.P2_2
import kotlin.math.abs

/**
 * Nested scroll connection moving the toolbar.
 *
 * [variant] 0 scrolls the toolbar and the content in cascade, any other value lets the
 * toolbar float over the content.
 */
open class ToolbarScrollConnection(
    val offsetY: MutableState<Int>,
    val toolbarState: FioriToolbarState,
    val flingBehavior: FlingBehavior,
    val onExpandedChanged: (Boolean) -> Unit,
    val variant: Int,
) : NestedScrollConnection {
    /**
     * Set by p0 or settleFling, and while set, S subtracts each y from lastOffset; non-zero
     * variants also clear it on their first S call after that.
     */
    var flingInProgress = false

    /** records the toolbar offset changes */
    val offsetRecorder = ToolbarOffsetUpdater(offsetY, toolbarState)

    /** momentum tracker pre scroll.*/
    val velocityTracker = w_2(w5.g_2(16))

    override fun S(
        source: Int,
        available: Long,
    ): Long {
        val y = d0.b_2.h(available)

        // velocity tracker and measure expanded/collapsed
        if (source == 1) {
            // A source of 1 marks offsetRecorder unsettled and reports true, skipping the
            // lastOffset countdown even while a fling is marked in progress.
            velocityTracker.n(y)
            offsetRecorder.settled = false
            onExpandedChanged(true)
        } else if (flingInProgress) {
            // special case: measure expanded/collapsed during fling even pausing in the middle.
            if (variant != 0) {
                // Clearing the flag here means only this first call after a fling subtracts from
                // lastOffset.
                flingInProgress = false
            }
            lastOffset -= y

            // Example: lastOffset 40 and y 39.5 leave 0.5, within 1, so false is reported; y 30
            // leaves 10 and nothing is reported.
            if (abs(lastOffset) <= 1f) {
                onExpandedChanged(false)
            }
        } else {
            // scroll without a tracked fling
            scrollMutex.p { onExpandedChanged(false) }
        }

        if (variant == 0) {
            val oldContentOffset = toolbarState.contentOffset
            val newOffset: Float = toolbarState.scrollableState.e(y)
            val consumedByContent = toolbarState.contentOffset - oldContentOffset
            val contentExpanded = toolbarState.contentOffset == -toolbarState.contentOffsetLimit

            // record what the toolbar consumed beyond the content, else the current pixel offset
            offsetRecorder.record(
                if (contentExpanded) {
                    // Example: newOffset -12 with consumedByContent -4 records -8; the other
                    // branch records the negated offsetY, which still holds the value from before
                    // this call because offsetY is updated below.
                    newOffset - consumedByContent
                } else {
                    -offsetY.value.toFloat()
                },
            )

            // apply offset to raster px bound offsetY
            val intOffset = toolbarState.offset.toInt()

            // toInt truncates toward zero, so an offset of -12.7 stores -12, and offsetY is
            // written only when that integer differs.
            if (offsetY.value != intOffset) {
                offsetY.value = intOffset
            }

            // all absorbed?
            val flingCondition =
                toolbarState.offset == (-toolbarState.offsetLimit) || toolbarState.contentOffset == 0f

            // At full collapse or with contentOffset at 0, only newOffset is reported as taken;
            // otherwise the whole y is.
            val consumedByScroll = if (flingCondition) newOffset else y

            return t4.a(
                0f,
                consumedByScroll,
            )
        }

        val newOffset: Float = toolbarState.scrollableState.e(y)

        offsetRecorder.record(newOffset)

        // apply offset to raster px bound offsetY
        val intOffset = toolbarState.offset.toInt()

        if (offsetY.value != intOffset) {
            offsetY.value = intOffset
        }

        // all absorbed?
        val flingCondition = toolbarState.offset == (-toolbarState.offsetLimit) || toolbarState.offset == 0f

        // Either end of the toolbar range, -offsetLimit or 0, limits the report to newOffset;
        // between them the whole y is reported.
        val consumedByScroll = if (flingCondition) newOffset else y

        return t4.a(
            0f,
            consumedByScroll,
        )
    }

    override suspend fun p0(velocity: Long): v0.n_2 {
        // Variant 0 also bounds the leftover distance by the content offsets, so it goes through
        // settleFling; the code below checks only the toolbar range.
        if (variant == 0) {
            return settleFling(this, velocity)
        }

        velocityTracker.c = null
        val tracker = velocityTracker.b as I.g_2
        val velocityBefore =
            tracker.e(
                P2_2.a(
                    Float.MAX_VALUE,
                    Float.MAX_VALUE,
                ),
            )
        tracker.f()

        var fling = v0.n_2.c(velocityBefore)

        // Only a positive value goes through toolbarState.fling, and its result replaces fling;
        // zero or negative values pass unchanged.
        if (fling > 0f) {
            fling = toolbarState.fling(flingBehavior, fling)
        }

        toolbarState.flingDecay?.let {
            val deviation = it.l(0f, fling)

            lastOffset = deviation

            // A zero result reports false at once and leaves flingInProgress as it was; with no
            // flingDecay, nothing in this block runs.
            if (deviation == 0f) {
                onExpandedChanged(false)
            } else {
                flingInProgress = true

                if (deviation > 0f) {
                    val limit = -toolbarState.offset
                    val maxBounded = if (deviation > limit) limit else deviation

                    // Since lastOffset equals deviation, the flag clears only when deviation
                    // exceeds -offset, e.g. offset -30 and deviation 50 leave 20.
                    if (lastOffset - maxBounded > 0f) {
                        flingInProgress = false
                    }
                } else {
                    val limit = -toolbarState.offsetLimit - toolbarState.offset
                    val maxBounded = if (deviation < limit) limit else deviation

                    // Example: offsetLimit 100 and offset -40 give limit -60, so deviation -80
                    // leaves -20 and clears the flag, while -50 keeps it.
                    if (lastOffset - maxBounded < 0f) {
                        flingInProgress = false
                    }
                }
            }
        }

        return v0.n_2(
            P2_2.a(0f, v0.n_2.c(velocity) - fling),
        )
    }

    override fun v0(
        source: Int,
        available: Long,
        consumed: Long,
    ): Long {
        // try consume what was not consumed
        var newOffset = 0f
        val y = d0.b_2.h(available)

        // lower to upper scroll. signed values
        if (y > 0f) {
            // For zero or negative y nothing is offered or recorded, and newOffset stays 0f.
            newOffset = toolbarState.scrollableState.e(y)
            offsetRecorder.record(newOffset)
        }
        val consumedByScroll = newOffset

        return t4.a(
            0f,
            consumedByScroll,
        )
    }

    // remaining fling distance, used to measure if fling is under expanded/collapsed
    var lastOffset = 0f

    val scrollMutex = V2.l_2(19)

    /**
     * Runs after lastOffset's initializer, so every variant but 1, including 0, starts with
     * lastOffset at 1f.
     */
    init {
        when (variant) {
            1 -> {}

            else -> {
                lastOffset = 1f
            }
        }
    }

    companion object {
        /** settles a fling of the cascading toolbar and returns the velocity left to the content */
        @JvmStatic
        suspend fun settleFling(
            connection: ToolbarScrollConnection,
            velocity: Long,
        ): v0.n_2 {
            connection.velocityTracker.c = null
            val tracker = connection.velocityTracker.b as I.g_2
            val velocityBefore =
                tracker.e(
                    P2_2.a(
                        Float.MAX_VALUE,
                        Float.MAX_VALUE,
                    ),
                )
            tracker.f()

            var fling = v0.n_2.c(velocityBefore)

            // we need to accurately take the fling state.
            if (fling > 0f) {
                fling = connection.toolbarState.fling(connection.flingBehavior, fling)
            }

            connection.toolbarState.flingDecay?.let {
                val deviation = it.l(0f, fling)

                connection.lastOffset = deviation

                // Unlike p0, a zero result also marks offsetRecorder settled before reporting
                // false.
                if (deviation == 0f) {
                    connection.offsetRecorder.settled = true
                    connection.onExpandedChanged(false)
                } else {
                    connection.flingInProgress = true
                    val toolbarState = connection.toolbarState

                    if (deviation > 0f) {
                        val limit = -toolbarState.offset
                        val maxBounded = if (deviation > limit) limit else deviation
                        val rest = connection.lastOffset - maxBounded

                        // Positive overflow past the toolbar's room is next bounded by the
                        // content's room, -contentOffset, and clears the flag only if it exceeds
                        // both: offset -30, contentOffset -10 and deviation 50 leave 20, then 10.
                        if (rest > 0f) {
                            val contentLimit = -toolbarState.contentOffset
                            val contentBounded = if (rest > contentLimit) contentLimit else rest

                            if (rest - contentBounded > 0f) {
                                connection.flingInProgress = false
                            }
                        }
                    } else {
                        // Negative distance checks content first, then the toolbar:
                        // contentOffsetLimit 50, contentOffset -20, offsetLimit 100 and offset -40
                        // give limits -30 and -60, so deviation -80 leaves -50, which fits, and
                        // the flag stays set.
                        val limit = -toolbarState.contentOffsetLimit - toolbarState.contentOffset
                        val maxBounded = if (deviation < limit) limit else deviation
                        val rest = connection.lastOffset - maxBounded

                        if (rest < 0f) {
                            val toolbarLimit = -toolbarState.offsetLimit - toolbarState.offset
                            val toolbarBounded = if (rest < toolbarLimit) toolbarLimit else rest

                            if (rest - toolbarBounded < 0f) {
                                connection.flingInProgress = false
                            }
                        }
                    }
                }
            }

            return v0.n_2(
                P2_2.a(0f, v0.n_2.c(velocity) - fling),
            )
        }
    }
}
