/*
 * Wraps a call to FioriCalendarExpandableViewHandle as a no-argument composable. It passes the
 * captured state, expanded flag, style and button style through unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable

internal class ExpandableViewHandleWrapper(
    private val state: CalendarState,
    private val expanded: Boolean,
    private val viewState: CalendarStyle,
    private val handleStyle: ButtonStyle
) : @Composable
() -> Unit {

    @Composable
    override fun invoke() {
        FioriCalendarExpandableViewHandle(state, expanded, viewState, handleStyle)
    }
}
