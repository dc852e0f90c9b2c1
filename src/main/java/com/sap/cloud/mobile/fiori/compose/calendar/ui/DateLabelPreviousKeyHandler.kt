package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * KeyEvent handler to scroll the calendar back if the LEFT key is pressed, or SHIFT+TAB in week view and in a month
 * view that wraps to a week
 */
internal class DateLabelPreviousKeyHandler(
    val state: CalendarState,
    val wrapsToWeek: Boolean,
    // Relevant coroutine scope so that scrolling can be launched
    val scope: CoroutineScope
) : (ComposeKeyEvent) -> Boolean {
    override fun invoke(it: ComposeKeyEvent): Boolean {
        val event = it.nativeKeyEvent
        // In week view, and in a month view that wraps to a week, SHIFT+TAB also scrolls back;
        // otherwise only LEFT does.
        val onEvent = if (state.viewType == ViewType.WEEK || (state.viewType == ViewType.MONTH && wrapsToWeek))
            (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || (event.keyCode == KeyEvent.KEYCODE_TAB && event.isShiftPressed))
        else
            event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        // Only key-down acts, so one press does not scroll again on release.
        if (event.action == KeyEvent.ACTION_DOWN && onEvent) {
            scope.launch { scrollBackward(state) }
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false
    }
}
