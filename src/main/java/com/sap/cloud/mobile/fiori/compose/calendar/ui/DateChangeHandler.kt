/*
 * Handles a picked date by recording it with selectDate and then, in month view only, keeping the
 * list in step with it. It compares the month of the first visible list item with the month of the
 * date now stored in state.selectedDate. Only when those months differ does it find that date's
 * index with findDateIndex and scroll there in a coroutine on the given scope.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.findDateIndex
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.isSameMonth
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DateChangeHandler(
    private val state: CalendarState,
    private val selectedDate: Date?,
    private val minDate: Date?,
    private val locale: Locale,
    private val calendarType: CalendarType,
    private val startingDay: StartingDay,
    private val scope: CoroutineScope
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        selectDate(state, date, selectedDate, minDate)

        if (state.viewType == ViewType.MONTH) {
            // Assumes calendarList has an entry at the first visible index of lazyListState.
            val item = state.calendarList[state.lazyListState.firstVisibleItemIndex]
            val calendar = createCalendar(locale, calendarType)
            // Reads the date back from state rather than using the argument, so the check follows
            // whatever selectDate stored.
            calendar.time = state.selectedDate.value
            // Scroll only when the selected date lies outside the month currently shown
            if (!isSameMonth(item, calendar, locale, calendarType)) {
                val calendars = state.calendarList
                val i = findDateIndex(
                    state.viewType, calendar, calendars, locale, startingDay, calendarType
                )

                // The scroll is launched, not awaited, so invoke returns before the list has
                // moved.
                scope.launch {
                    state.scrollToItem(i)
                }
            }
        }
    }
}
