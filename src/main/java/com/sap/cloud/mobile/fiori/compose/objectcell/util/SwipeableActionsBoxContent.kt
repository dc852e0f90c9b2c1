package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The swiped content over the action it uncovers: dragging toward the end uncovers the first of
 * [leftActions], toward the start the first of [rightActions]. Released past a quarter of the width
 * (and at least [offsetWidth] dp), the action runs and the content settles where the action's
 * [ReleaseTo] says; released earlier, it springs back.
 */
@Composable
internal fun BoxWithConstraintsScope.swipeableActionsBoxContent(
    leftActions: List<SwipeActionMeta>,
    rightActions: List<SwipeActionMeta>,
    state: SwipeableActionsState,
    background: Color,
    content: @Composable BoxScope.() -> Unit,
    offsetWidth: Float,
) {
    val scope = rememberCoroutineScope()
    val width = constraints.maxWidth.toFloat()
    val threshold = maxOf(width / 4, with(LocalDensity.current) { offsetWidth * density })
    val offset = state.offset.value
    val action = when {
        offset > 0 -> leftActions.firstOrNull()?.copy(isOnRightSide = false)
        offset < 0 -> rightActions.firstOrNull()?.copy(isOnRightSide = true)
        else -> null
    }
    if (action != null) {
        Box(Modifier.matchParentSize().background(action.value.background))
        ActionIconBox(action, offset, background, Modifier.align(Alignment.CenterStart)) { action.value.content() }
    }
    Box(
        Modifier
            .offset { IntOffset(state.offset.value.roundToInt(), 0) }
            .draggable(
                state = state.draggableState,
                orientation = Orientation.Horizontal,
                onDragStarted = {
                    state.isDragging.value = true
                    state.onSwipeStart?.invoke()
                },
                onDragStopped = {
                    state.isDragging.value = false
                    val released = state.offset.value
                    val swiped = if (released > 0) leftActions.firstOrNull() else rightActions.firstOrNull()
                    val target = if (swiped != null && abs(released) >= threshold) {
                        swiped.value.onSwipe()
                        if (swiped.value.releaseTo == ReleaseTo.Extend) released else 0f
                    } else {
                        0f
                    }
                    scope.launch {
                        animate(released, target) { value, _ -> state.offset.value = value }
                        state.onSwipeEnd?.invoke()
                    }
                },
            ),
        content = content,
    )
}

/** A swipe action ([SwipeAction]) that shows [icon] on [background]; the box places it on its side. */
fun createSwipeAction(onSwipe: () -> Unit, icon: androidx.compose.ui.graphics.painter.Painter, background: Color, releaseTo: ReleaseTo): SwipeActionMeta =
    SwipeActionMeta(SwipeAction(onSwipe, icon, background, releaseTo), isOnRightSide = false)
