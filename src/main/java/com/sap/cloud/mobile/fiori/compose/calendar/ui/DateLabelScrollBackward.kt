/*
 * Delegates to scrollBackward with the given state and suspends until it returns.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

internal suspend fun scrollBackwardFromDateLabel(state: CalendarState) {
    scrollBackward(state = state)
}
