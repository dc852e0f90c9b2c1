/*
 * Scrolls the calendar list to the item for the date that should be shown. In the expandable view
 * it uses the selected date when that date is in the visible month, and otherwise the visible
 * month, writing that choice back to the visible calendar. Other views scroll to the visible
 * calendar as it is.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.findDateIndex
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.isSameMonth
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale

private suspend fun scrollToSelectedDate(
	viewType: ViewType,
	locale: Locale,
	calendarType: CalendarType,
	state: CalendarState,
	startingDay: StartingDay
) {
	if (viewType == ViewType.EXPANDABLE) {
		val currentCalendar = createCalendar(locale, calendarType)
		val selectedCalendar = createCalendar(locale, calendarType)
		selectedCalendar.time = state.getSelectedDate().value as Date
		val areDatesSameMonth =
			isSameMonth(
				state.getVisibleCalendar().value as Calendar,
				selectedCalendar,
				locale,
				calendarType
			)
		// Example: the visible calendar is on March 15 and the selected date is January 5, which
		// is not the same month, so the target is March 1, or March 15 on the initial load.
		if (areDatesSameMonth) {
			currentCalendar.time = state.getSelectedDate().value as Date
		} else {
			currentCalendar.time = (state.getVisibleCalendar().value as Calendar).time
			// On the first load, the visible day is kept and only the flag is cleared, so later
			// calls with a month change snap to day 1.
			if (state.isInitialLoad.value.not()) {
				currentCalendar[Calendar.DAY_OF_MONTH] = 1
			} else {
				state.isInitialLoad.value = false
			}
			(state.getVisibleCalendar().value as Calendar).time = currentCalendar.time
		}
		val index =
			findDateIndex(
				state.getViewType(),
				currentCalendar,
				state.getCalendarList(),
				locale,
				startingDay,
				calendarType
			)
		scrollToItem(state, index)
	} else {
		val index =
			findDateIndex(
				state.getViewType(),
				state.getVisibleCalendar().value as Calendar,
				state.getCalendarList(),
				locale,
				startingDay,
				calendarType
			)

		// Scroll content and header to show new month.
		scrollToItem(state, index)
	}
}
