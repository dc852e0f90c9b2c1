/*
 * No-argument composable that calls FioriCalendar with its six captured values, in constructor
 * order.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FioriCalendarContent(
    private val modifier: Modifier,
    private val state: CalendarState,
    private val onDateChange: ButtonStyle,
    private val onViewTypeChange: CalendarColors,
    private val style: CalendarStyle,
    private val content: @Composable ColumnScope.() -> Unit
) : @androidx.compose.runtime.Composable
() -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke() {
        FioriCalendar(modifier, state, onDateChange, onViewTypeChange, style, content)
    }
}
