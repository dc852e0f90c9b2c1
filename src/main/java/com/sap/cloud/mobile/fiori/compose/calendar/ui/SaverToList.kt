package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.saveable.SaverScope as b_2

/**
 * Saves only the initial CalendarStateData as a one-element list, which SaverFromList reads back.
 */
internal object SaverToList : (b_2, CalendarState) -> Any {
    override fun invoke(scope: b_2, state: CalendarState): Any {
        return listOf(state.source)
    }
}
