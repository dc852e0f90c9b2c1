package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable

/**
 * Top level navigate to today button content.
 *
 * @property state The calendar state.
 * @property style The calendar style.
 */
internal class FioriCalendarNavigateToTodayButtonContent(
    private val state: CalendarState,
    private val style: CalendarStyle,
) {
    @Composable
    operator fun invoke() {
        // Renders the today button from the state and style captured at construction.
        FioriCalendarNavigateToTodayButton(state = state, style = style)
    }
}
