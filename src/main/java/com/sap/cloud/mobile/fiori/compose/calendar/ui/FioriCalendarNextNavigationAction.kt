package com.sap.cloud.mobile.fiori.compose.calendar.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top level next navigation action. When clicked, it moves to the next period.
 *
 * @property scope The coroutine scope. It is used in scrolling.
 * @property state The calendar state.
 */
internal class FioriCalendarNextNavigationAction(
    private val scope: CoroutineScope,
    private val state: CalendarState,
) : () -> Unit {
    override fun invoke() {
        // Returns at once; the forward scroll runs in the scope and stops if it is cancelled.
        scope.launch { scrollForward(state) }
    }
}
