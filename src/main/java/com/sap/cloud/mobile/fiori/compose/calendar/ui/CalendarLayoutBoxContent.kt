/*
 * Builds the content lambda for the calendar box. Unless the skip test passes, it builds a new
 * CalendarLayoutBoxInner from the same fifteen values in the same order. It wraps that in
 * androidx.compose.runtime.internal.b_2.c under a fixed key and passes the result to
 * androidx.compose.foundation.layout.b_2.b.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.n_2
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale
import vc.q_2

/**
 * Every field is forwarded unchanged and by position to CalendarLayoutBoxInner, so a new parameter
 * must be added to both constructors in the same slot.
 */
internal class CalendarLayoutBoxContent(
	private val metrics: CalendarCallbacks,
	private val state: CalendarState,
	private val locale: Locale,
	private val dayIndex: Int,
	private val palette: CalendarPalette,
	private val styles: CalendarColors,
	private val calendar: Calendar,
	private val viewType: ViewType,
	private val date: Date,
	private val events: List<*>,
	private val onDayClick: Function1,
	private val onMonthChange: Function1,
	private val extraContent: Function1?,
	private val showDetails: Boolean,
	private val forceMonth: Boolean
) : q_2 {

	override fun g(scope: Any?, composerArg: Any?, changed: Any?): Any? {
		val composer = composerArg as Composer
		// When the flags report no change and the composer is skipping, the children are not
		// rebuilt.
		if ((changed as Number).toInt() and 0x51 == 0x10 && (composer as ComposerImpl).skipping) {
			composer.skipToGroupEnd()
		} else {
			val fillModifier = v0_2.g(n_2.a, 1f)
			androidx.compose.foundation.layout.b_2.b(
				fillModifier,
				null,
				androidx.compose.runtime.internal.b_2.c(
					759688901,
					composer,
					CalendarLayoutBoxInner(
						metrics,
						state,
						locale,
						dayIndex,
						palette,
						styles,
						calendar,
						viewType,
						date,
						events,
						onDayClick,
						onMonthChange,
						extraContent,
						showDetails,
						forceMonth
					)
				),
				composer,
				3078,
				6
			)
		}
		return Unit
	}
}
