/*
 * Restores a CalendarState from a saved list, reading only its first element as CalendarStateData.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import calendardata.CalendarStateData

internal object SaverFromList : (List<*>) -> Any {
    override fun invoke(list: List<*>): Any {
        return CalendarState(list[0] as CalendarStateData)
    }
}
