package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/** How far a swipeable cell is dragged (px, positive toward the end) and whether a drag is going on. */
@Stable
class SwipeableActionsState {
    val offset: MutableState<Float> = mutableFloatStateOf(0f)
    val isDragging: MutableState<Boolean> = mutableStateOf(false)
    val draggableState: DraggableState = DraggableState { delta -> offset.value += delta }
    var onSwipeStart: (() -> Unit)? = null
    var onSwipeEnd: (() -> Unit)? = null
}
