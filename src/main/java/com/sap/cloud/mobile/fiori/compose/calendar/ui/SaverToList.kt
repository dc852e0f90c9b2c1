/*
 * Saves a CalendarState as a one-element list of its source data; holders set by initialize are
 * not saved.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.saveable.SaverScope

internal object SaverToList : (SaverScope, CalendarState) -> Any {
    override fun invoke(scope: SaverScope, state: CalendarState): Any {
        return listOf(state.source)
    }
}
