package com.sap.cloud.mobile.fiori.compose.calendar.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top level previous navigation action. When clicked, it moves to the previous period.
 *
 * @property scope The coroutine scope. It is used in scrolling.
 * @property state The calendar state.
 */
internal class FioriCalendarPreviousNavigationAction(
    private val scope: CoroutineScope,
    private val state: CalendarState,
) : () -> Unit {
    override fun invoke() {
        // Returns at once; the backward scroll runs in the scope and stops if it is cancelled.
        scope.launch { scrollBackward(state) }
    }
}
