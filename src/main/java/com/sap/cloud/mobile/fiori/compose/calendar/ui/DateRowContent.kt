/*
 * Restart block for one DateRow call: it holds every argument of that call plus three change-flag
 * words, and each invocation with a Composer recomposes DateRow with the same values. The fields
 * are passed in DateRow's parameter order, so a parameter added to DateRow needs a matching field
 * and argument here.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.Date
import java.util.Locale

private class DateRowContent(
	private val state: CalendarState,
	private val title: String,
	private val calendar: Calendar,
	private val todayCalendar: Calendar,
	private val locale: Locale,
	private val minDate: Date,
	private val maxDate: Date,
	private val selectedDate: Date,
	private val horizontalPadding: Float,
	private val verticalPadding: Float,
	private val enabled: Boolean,
	private val selectable: Boolean,
	private val showWeekNumbers: Boolean,
	private val dates: List<Date?>,
	private val style: CalendarStyle,
	private val colors: CalendarColors,
	private val labels: CalendarCallbacks,
	private val onDateSelected: CalendarCallbacks.() -> Unit,
	private val onClick: (Date) -> Unit,
	private val onLongClick: (Date) -> Unit,
	private val isRtl: Boolean,
	private val changedFlags: Int,
	private val changedFlags1: Int,
	private val changedFlags2: Int,
) : (Composer, Int) -> Unit {
	/**
	 * The incoming changed value is unused; or 1 sets bit 0 of the first flag word, which in
	 * Compose's change flags makes DateRow run rather than skip.
	 */
	override fun invoke(composer: Composer, changed: Int) {
		// Restarts DateRow with the recorded change flags.
		DateRow(
			state, title, calendar, todayCalendar, locale,
			minDate, maxDate, selectedDate, horizontalPadding,
			verticalPadding, enabled, selectable, showWeekNumbers,
			dates, style, colors, labels, onDateSelected, onClick,
			onLongClick, isRtl, composer,
			updateChangedFlags(changedFlags or 1),
			updateChangedFlags(changedFlags1),
			updateChangedFlags(changedFlags2)
		)
	}
}
