package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * How the toolbar of a [FioriScaffold] follows the scrolling of its body.
 *
 * @property actionSource the scroll handling of [FioriToolbarState] this strategy selects; none for [Fix].
 */
enum class FioriScrollStrategy(val actionSource: ActionSource?) {
    /** The toolbar scrolls away with the body and comes back as soon as the body scrolls back. */
    Floating(ActionSource.FLOATING),

    /** The extended part (the large title) collapses; the primary row stays. */
    Pinned(ActionSource.PINNED),

    /** The extended part collapses first, then the primary row scrolls away. */
    Collapsing(ActionSource.COLLAPSING),

    /** The toolbar does not move. */
    Fix(null);

    /** Hands the toolbar state the scroll handling of this strategy. */
    fun attachToolbarState(toolbarState: FioriToolbarState) {
        actionSource?.let { toolbarState.setActionSource(it) }
    }

    /**
     * The nested scroll connection that moves the toolbar while the body scrolls; [onExpandedChanged]
     * hears true while the user drags and false once the scroll has ended.
     */
    fun connection(
        offsetY: MutableState<Int>,
        toolbarState: FioriToolbarState,
        flingBehavior: FlingBehavior,
        onExpandedChanged: (Boolean) -> Unit,
    ): NestedScrollConnection =
        if (this == Fix) {
            object : NestedScrollConnection {}
        } else {
            FloatingNestedScrollConnection(offsetY, toolbarState, flingBehavior, onExpandedChanged, this == Floating)
        }

    /**
     * Once scrolling has ended, moves a half-collapsed toolbar to the nearer end: fully shown or
     * fully collapsed.
     */
    suspend fun settle(toolbarState: FioriToolbarState) {
        val (offset, max) = if (this == Floating) {
            toolbarState.getPrimaryOffsetY() to toolbarState.getMaxPrimaryHeight()
        } else {
            toolbarState.getExtendedOffsetY() to toolbarState.getMaxExtendedHeight()
        }
        if (this == Fix || offset == 0f || offset <= -max) return
        val target = if (offset < -max / 2) -max else 0f
        toolbarState.animateScrollBy(target - offset)
    }
}

/**
 * Moves the toolbar by the body's scroll deltas through [FioriToolbarState] (whose action source picks
 * which part moves). Scrolling the body up collapses the toolbar before the body moves; scrolling it
 * down expands the toolbar with what the body leaves, or, when [enterAlways], before the body moves.
 */
internal class FloatingNestedScrollConnection(
    val offsetY: MutableState<Int>,
    val toolbarState: FioriToolbarState,
    val flingBehavior: FlingBehavior,
    val onExpandedChanged: ((Boolean) -> Unit)?,
    private val enterAlways: Boolean,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput) {
            onExpandedChanged?.invoke(true)
        }
        if (available.y >= 0f && !enterAlways) return Offset.Zero
        return Offset(0f, consume(available.y))
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (available.y <= 0f || enterAlways) return Offset.Zero
        return Offset(0f, consume(available.y))
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        onExpandedChanged?.invoke(false)
        return Velocity.Zero
    }

    private fun consume(delta: Float): Float {
        val consumed = toolbarState.dispatchRawDelta(delta)
        offsetY.value = toolbarState.getPrimaryOffsetY().toInt()
        return consumed
    }
}
