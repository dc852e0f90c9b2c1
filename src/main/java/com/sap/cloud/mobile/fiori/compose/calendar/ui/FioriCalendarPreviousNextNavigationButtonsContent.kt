package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable

/**
 * Top level previous next navigation buttons content.
 *
 * @property state The calendar state.
 * @property style The calendar style.
 */
internal class FioriCalendarPreviousNextNavigationButtonsContent(
    private val state: CalendarState,
    private val style: CalendarStyle,
) {
    @Composable
    operator fun invoke() {
        // Renders both navigation buttons from the state and style captured at construction.
        FioriCalendarPreviousNextNavigationButtons(state = state, style = style)
    }
}
