/*
 * Feeds each new first visible item index of the calendar list to one CalendarSyncCollector built
 * from the settings, date range and expandable flag.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import java.util.Date
import java.util.Locale

private suspend fun collectExpandableSync(
	state: CalendarState,
	locale: Locale,
	startingDay: StartingDay,
	calendarType: CalendarType,
	startDate: Date,
	endDate: Date,
	expandable: MutableState<Boolean>
) {
	// Emits only when the index changes, and collect suspends until the coroutine is cancelled.
	snapshotFlow { state.getLazyListState().firstVisibleItemIndex }
		.collect(
			CalendarSyncCollector(
				state,
				locale,
				startingDay,
				calendarType,
				startDate,
				endDate,
				expandable
			)
		)
}
