/*
 * Builds a new CalendarState from the data captured at construction, each time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import calendardata.CalendarStateData

internal class RememberCalendarStateLambda(private val data: CalendarStateData) : () -> Any {
    override fun invoke(): Any {
        return CalendarState(data)
    }
}
