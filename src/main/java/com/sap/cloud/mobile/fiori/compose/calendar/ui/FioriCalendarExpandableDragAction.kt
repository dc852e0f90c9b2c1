package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType

/** Top level expandable drag action. When dragged down in week view or up in month view, it toggles the view type. */
internal class FioriCalendarExpandableDragAction(private val state: MutableState<CalendarState>) :
    (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        val y = offset.y
        // The drag is consumed so enclosing gesture handlers do not also react to it.
        change.consume()
        if (state.value.viewType == ViewType.WEEK) {
            // Positive y is downward in Compose, so a downward drag expands week to month.
            if (y > 0) switchViewType(state.value)
        } else if (state.value.viewType == ViewType.MONTH) {
            // An upward drag collapses month to week; zero movement and other view types change
            // nothing.
            if (y < 0) switchViewType(state.value)
        }
    }
}
