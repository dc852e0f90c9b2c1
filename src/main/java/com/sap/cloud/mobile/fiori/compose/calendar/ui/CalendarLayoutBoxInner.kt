/*
 * Lays out the calendar body from the width the box scope reports. It picks a day size from three
 * width bands in metrics, converts it through the local density and raises it to at least
 * minDayWidth. It then emits a horizontally centred node holding DisplayWeekNumber, MonthDays, an
 * optional spacing element, an optional LegendSummary and optional DateDetails, in that order. The
 * row height and seven-row height are shared by DisplayWeekNumber and MonthDays, and isWide is
 * reused by LegendSummary.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.foundation.layout.u_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.n_2
import androidx.compose.ui.platform.h0_2
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import composeutil.ComposeNodeUtils
import java.util.Date
import java.util.Locale
import vc.q_2

/**
 * Column inside the calendar's BoxWithConstraints: week day row, month days, legend and details.
 */
internal class CalendarLayoutBoxInner(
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
		val boxScope = scope as u_2
		val composer = composerArg as Composer
		var p3 = (changed as Number).toInt()
		// If the scope bits of the flags are unset, they are filled in from whether the composer
		// reports boxScope as changed, so the skip test below takes the scope into account.
		if (p3 and 0xe == 0) {
			p3 = p3 or if ((composer as ComposerImpl).changed(boxScope)) 0x4 else 0x2
		}
		if (p3 and 0x5b == 0x12 && (composer as ComposerImpl).skipping) {
			composer.skipToGroupEnd()
		} else {
			val maxWidth = boxScope.c()
			val composerImpl = composer as ComposerImpl
			composerImpl.V(-1487440003)
			composerImpl.p(false)
			// isWide compares against compactMaxWidth, while the first branch below uses
			// mediumMaxWidth. The first test wins, so a width above mediumMaxWidth gets
			// expandedDayWidth even though it also passes isWide.
			val isWide = maxWidth > metrics.compactMaxWidth
			val currentWidth = boxScope.c()
			composerImpl.V(1660986780)
			composerImpl.p(false)
			// The day cell width depends on the available width
			val dayHeight = if (currentWidth > metrics.mediumMaxWidth) {
				composerImpl.V(860134716)
				composerImpl.V(1088793805)
				composerImpl.p(false)
				composerImpl.p(false)
				metrics.expandedDayWidth
			} else if (isWide) {
				composerImpl.V(860134821)
				composerImpl.V(-13327545)
				composerImpl.p(false)
				composerImpl.p(false)
				metrics.mediumDayWidth
			} else {
				composerImpl.V(860134940)
				composerImpl.p(false)
				// Compact widths split the box into seven equal columns: a box 350 wide gives 50
				// per day before the minimum check.
				boxScope.c() / 7
			}
			composerImpl.V(860135033)
			val density = composerImpl.consume(h0_2.f) as v0.b_2
			val calendarHeightPx = density.i0(dayHeight)
			composerImpl.V(2026993077)
			composerImpl.p(false)
			val minHeightPx = density.i0(metrics.minDayWidth)
			// Row height is the larger of the converted day size and the converted minDayWidth.
			// For example, a day size of 35 against a minimum of 40 gives 40.
			val rowHeight = density.Y(if (calendarHeightPx < minHeightPx) minHeightPx else calendarHeightPx)
			composerImpl.p(false)
			// Seven rows give the total height passed to both DisplayWeekNumber and MonthDays, so
			// both use the same row and total heights; a row height of 40 gives 280.
			val calendarHeight = rowHeight * 7

			val modifier = n_2.a
			val fillModifier = v0_2.g(modifier, 1f)
			val alignment = Alignment.CenterHorizontally
			val measurePolicy = v_2.a(androidx.compose.foundation.layout.m_2.c, alignment, composerImpl, 48)
			val compositeKeyHash = composerImpl.P
			val localMap = composerImpl.m()
			val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
			val nodeFactory = androidx.compose.ui.node.f_2.b
			composerImpl.Z()
			if (composerImpl.O) {
				composerImpl.l(nodeFactory)
			} else {
				composerImpl.i0()
			}
			androidx.compose.runtime.c_2.Z(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.f)
			androidx.compose.runtime.c_2.Z(composerImpl, localMap, androidx.compose.ui.node.f_2.e)
			val setCompositeKeyHash = androidx.compose.ui.node.f_2.g
			if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
				ComposeNodeUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
			}
			androidx.compose.runtime.c_2.Z(composerImpl, materializedModifier, androidx.compose.ui.node.f_2.d)

			// The same state instance goes to DisplayWeekNumber, MonthDays and DateDetails. Its
			// calendar type and view type, read at composition time, decide the branches below.
			val capturedState = state
			DisplayWeekNumber(
				capturedState.getShowWeekNumber(),
				locale,
				dayIndex,
				calendarHeight,
				rowHeight,
				palette,
				styles,
				metrics,
				composerImpl,
				64
			)
			MonthDays(
				metrics,
				calendar,
				viewType,
				locale,
				capturedState,
				date,
				calendarHeight,
				rowHeight,
				events,
				palette,
				styles,
				onDayClick,
				onMonthChange,
				extraContent,
				composerImpl,
				134516800,
				0
			)
			composerImpl.V(1250711048)
			// The spacing element built from monthBottomSpacing follows the days for every
			// calendar type except OTHER, and for OTHER only when extraContent is present.
			if (capturedState.getCalendarType() != CalendarType.OTHER || extraContent != null) {
				composerImpl.V(928999572)
				composerImpl.p(false)
				androidx.compose.foundation.layout.b_2.i(composerImpl, v0_2.i(modifier, metrics.monthBottomSpacing))
			}
			composerImpl.p(false)
			composerImpl.V(1250711299)
			// The legend appears only when events is not empty, and its layout choice uses isWide
			// from the first width check.
			if (events.isNotEmpty()) {
				LegendSummary(events, isWide, palette, styles, metrics, composerImpl, 0x8)
			}
			composerImpl.p(false)
			composerImpl.V(860137511)
			// The second argument is true only when the state's current view type is MONTH and
			// forceMonth is set; it is read from state rather than from the viewType field.
			if (showDetails) {
				DateDetails(
					capturedState,
					capturedState.getViewType() == ViewType.MONTH && forceMonth,
					metrics,
					palette,
					composerImpl,
					0x8
				)
			}
			composerImpl.p(false)
			composerImpl.p(true)
		}
		return Unit
	}
}
