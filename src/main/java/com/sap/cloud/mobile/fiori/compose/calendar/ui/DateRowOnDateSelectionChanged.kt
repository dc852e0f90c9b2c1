/*
 * Selection callback that reports time cut to the start of its day, using the locale and the
 * calendar type read from state at the moment it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.getStartOfDay
import java.util.Date
import java.util.Locale

private class DateRowOnDateSelectionChanged(
	private val onSelected: (Date) -> Unit,
	private val time: Date,
	private val locale: Locale,
	private val state: CalendarState,
) : () -> Unit {
	override fun invoke() {
		onSelected(getStartOfDay(time, locale, state.getCalendarType()))
	}
}
