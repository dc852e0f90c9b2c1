/*
 * Handles a change of calendar type. It marks the switch on state, refreshes the month and year
 * titles, and scrolls the list to the index of the visible calendar's time, looked up in a
 * calendar of the new type.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.findDateIndex
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import java.util.Locale

private suspend fun switchCalendarType(
	state: CalendarState,
	locale: Locale,
	calendarType: CalendarType,
	startingDay: StartingDay
) {
	state.calendarTypeSwitched.value = true
	// The visible calendar's instant is copied as is, with no move to day 1, so findDateIndex
	// places that same moment under the new type's months.
	val expected1stDayOfMonth = createCalendar(locale, calendarType)
	expected1stDayOfMonth.time = (state.getVisibleCalendar().value as Calendar).time
	state.currentMonth.value = getMonthTitle(state)
	state.currentYear.value = getYearTitle(state)

	// Scroll header and month view to match with a new calendar page.
	val index =
		findDateIndex(
			state.getViewType(),
			expected1stDayOfMonth,
			state.getCalendarList(),
			locale,
			startingDay,
			calendarType
		)
	scrollToItem(state, index)
}
