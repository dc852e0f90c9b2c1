package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layout
import kotlin.math.roundToInt

/**
 * Utility method to create an action for a swipe.
 *
 * @param onSwipe The callback to call on swipe of an edge.
 * @param icon The image to draw for the action.
 * @param background The background color of the swipe action.
 * @param releaseTo Where to place the swipable when user releases.
 */
fun SwipeAction(
    onSwipe: () -> Unit,
    icon: Painter,
    background: Color,
    releaseTo: ReleaseTo
): SwipeAction = SwipeAction(
    onSwipe = onSwipe,
    content = { Image(painter = icon, contentDescription = null) },
    background = background,
    releaseTo = releaseTo
)

/**
 * The default state is remembered, so it survives recomposition of this call but not its removal
 * from the composition.
 */
@Composable
fun SwipeableActionsBox(
    modifier: Modifier,
    state: SwipeableActionsState? = null,
    rightActions: List<SwipeActionMeta>,
    leftActions: List<SwipeActionMeta>,
    offsetWidth: Float,
    background: Color,
    content: @Composable BoxScope.() -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        swipeableActionsBoxContent(leftActions, rightActions, state ?: remember { SwipeableActionsState() }, background, content, offsetWidth)
    }
}

@Composable
fun ActionIconBox(
    meta: SwipeActionMeta,
    width: Float,
    background: Color,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // The content sits against the inner edge: Start when on the right side, End when on the left.
    Row(
        modifier = modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The reported size is the child's own, and only the placement is shifted. With
                // maxWidth 400 and width 60, a right-side icon goes to x = 460; a 40 px left-side
                // icon goes to x = 20.
                layout(width = placeable.width, height = placeable.height) {
                    // Keep the icon next to the edge of the swiped content.
                    val x = if (meta.isOnRightSide) constraints.maxWidth + width else width - placeable.width
                    placeable.placeRelative(x = x.roundToInt(), y = 0)
                }
            }
            .background(background),
        horizontalArrangement = if (meta.isOnRightSide) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}
