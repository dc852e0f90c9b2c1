/*
 * Holds every CalendarLayout argument plus two changed-flag words, so that invoke can call
 * CalendarLayout again with exactly those values.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.runtime.Composer
import androidx.compose.ui.n_2
import app.calendar.data.HeaderData
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale
import vc.p_2

/**
 * Field order matches CalendarLayout's parameter order, and invoke relies on it by position.
 * Reordering either side would silently swap same-typed values such as firstLabel and secondLabel,
 * or onDayClick and onMonthChange.
 */
internal class CalendarLayoutRecompose(
	private val modifier: n_2,
	private val showHeader: Boolean,
	private val showWeekNumbers: Boolean,
	private val showLegend: Boolean,
	private val viewType: ViewType,
	private val headerState: HeaderData,
	private val firstLabel: String,
	private val secondLabel: String,
	private val styles: CalendarColors,
	private val metrics: CalendarCallbacks,
	private val state: CalendarState,
	private val palette: CalendarPalette,
	private val calendar: Calendar,
	private val locale: Locale,
	private val dayIndex: Int,
	private val date: Date,
	private val events: List<*>,
	private val headerContent: androidx.compose.runtime.internal.a_2?,
	private val onDayClick: Function1,
	private val onMonthChange: Function1,
	private val onHeaderClick: Function1?,
	private val changedFlags: Int,
	private val changedFlags2: Int
) : p_2 {

	override fun invoke(composerArg: Any?, changed: Any?): Any? {
		val composer = composerArg as Composer
		// The first flag word gets its lowest bit set before going through
		// androidx.compose.runtime.c_2.f0, while the second goes through unchanged; the incoming
		// changed argument is not used.
		CalendarLayout(
			modifier,
			showHeader,
			showWeekNumbers,
			showLegend,
			viewType,
			headerState,
			firstLabel,
			secondLabel,
			styles,
			metrics,
			state,
			palette,
			calendar,
			locale,
			dayIndex,
			date,
			events,
			headerContent,
			onDayClick,
			onMonthChange,
			onHeaderClick,
			composer,
			androidx.compose.runtime.c_2.f0(changedFlags or 0x1),
			androidx.compose.runtime.c_2.f0(changedFlags2)
		)
		return Unit
	}
}
