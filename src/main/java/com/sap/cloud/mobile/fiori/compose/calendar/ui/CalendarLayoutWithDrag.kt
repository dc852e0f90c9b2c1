/*
 * Builds the outer calendar layout as a horizontally centred node. Its modifier may carry a drag
 * handler, and it holds an optional header whose title and subtitle come from HeaderData, the two
 * labels and the month and year values in CalendarState. Below that is a body box whose content is
 * CalendarLayoutBoxContent, which builds CalendarLayoutBoxInner. isExpandable is computed once,
 * both to add the drag modifier and as the details flag passed down, and allowDrag travels down as
 * the month-forcing flag. The same CalendarState therefore drives header text, drag behaviour and
 * the body.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.camera.camera2.internal.GeneratedMethodHelpers
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.n_2
import app.calendar.data.HeaderData
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.common.LayoutPadding
import composeutil.ComposeNodeUtils
import java.util.Date
import java.util.Locale
import vc.p_2

internal class CalendarLayoutWithDrag(
	private val viewType: ViewType,
	private val expandable: Boolean,
	private val collapsed: Boolean,
	private val allowDrag: Boolean,
	private val state: CalendarState,
	private val headerState: HeaderData,
	private val headerContent: androidx.compose.runtime.internal.a_2?,
	private val onHeaderClick: Function1?,
	private val firstLabel: String,
	private val secondLabel: String,
	private val palette: CalendarPalette,
	private val styles: CalendarColors,
	private val metrics: CalendarCallbacks,
	private val locale: Locale,
	private val dayIndex: Int,
	private val calendar: Calendar,
	private val date: Date,
	private val events: List<*>,
	private val onDayClick: Function1,
	private val onMonthChange: Function1
) : p_2 {

	override fun invoke(composerArg: Any?, changed: Any?): Any? {
		val composer = composerArg as Composer
		// As in the box content, the body is skipped only when the flags report no change and the
		// composer is skipping.
		if ((changed as Number).toInt() and 0xB == 0x2 && (composer as ComposerImpl).skipping) {
			composer.skipToGroupEnd()
		} else {
			val modifier = n_2.a
			var fillModifier = v0_2.g(modifier, 1f)
			// All three conditions must hold: view type EXPANDABLE, expandable set and collapsed
			// unset. A collapsed calendar therefore gets neither the drag modifier nor the details
			// section.
			val isExpandable = viewType == ViewType.EXPANDABLE && expandable && !collapsed
			// Drag is attached when drag is not allowed or the state is not showing MONTH. For
			// example, an expandable layout with allowDrag true in MONTH gets no drag modifier
			// here, while allowDrag false gets it in any view type.
			if (isExpandable && (!allowDrag || state.getViewType() != ViewType.MONTH)) {
				val dragModifier = `FioriCalendarKt$expandableDragModifier$1`(state)
				fillModifier = fillModifier.v(
					androidx.compose.ui.a_2.a(modifier, androidx.compose.ui.platform.v0_2.a, dragModifier)
				)
			}
			val alignment = Alignment.CenterHorizontally
			val measurePolicy = v_2.a(androidx.compose.foundation.layout.m_2.c, alignment, composer, 48)
			val composerImpl = composer as ComposerImpl
			val compositeKeyHash = composerImpl.P
			val localMap = composerImpl.m()
			val materializedModifier = androidx.compose.ui.a_2.c(composer, fillModifier)
			val nodeFactory = androidx.compose.ui.node.f_2.b
			composerImpl.Z()
			if (composerImpl.O) {
				composerImpl.l(nodeFactory)
			} else {
				composerImpl.i0()
			}
			androidx.compose.runtime.c_2.Z(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
			androidx.compose.runtime.c_2.Z(composer, localMap, androidx.compose.ui.node.f_2.e)
			val setCompositeKeyHash = androidx.compose.ui.node.f_2.g
			if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
				ComposeNodeUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
			}
			androidx.compose.runtime.c_2.Z(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
			composerImpl.V(-425102207)
			// When headerState.enabled is false, nothing in this branch runs and the body follows
			// directly.
			if (headerState.enabled) {
				val headerStart = FioriCalendarComposables.headerStart
				// A null headerContent falls back to
				// FioriCalendarComposables.defaultHeaderContent.
				val customHeader = headerContent ?: FioriCalendarComposables.defaultHeaderContent
				val calendarType = state.getCalendarType()
				val useDateAsSubtitle = headerState.useDateAsSubtitle
				val title = headerState.title
				var subtitle = headerState.subtitle
				val headerTitle: String?
				if (calendarType == CalendarType.OTHER && onHeaderClick == null) {
					headerTitle = if (!title.isNullOrEmpty() || useDateAsSubtitle) title else GeneratedMethodHelpers.joinWith(' ', firstLabel, secondLabel)
					if (subtitle.isNullOrEmpty() && useDateAsSubtitle) {
						subtitle = GeneratedMethodHelpers.joinWith(' ', firstLabel, secondLabel)
					}
				} else {
					// A null or empty title falls back to the two labels combined by GeneratedMethodHelpers.joinWith.
					headerTitle = if (!title.isNullOrEmpty()) title else GeneratedMethodHelpers.joinWith(' ', firstLabel, secondLabel)
					// Different years show both month and year on each side. Same year with
					// different months shows the year once at the end. A single month goes through
					// GeneratedMethodHelpers.joinWith with its year.
					if (subtitle.isNullOrEmpty() && useDateAsSubtitle) {
						// Subtitle shows the range of the visible months
						val firstMonth = state.firstMonth.value as String?
						val secondMonth = state.secondMonth.value as String?
						val secondYear = state.secondYear.value as String?
						val firstYear = state.firstYear.value as String?
						subtitle = if (firstYear != secondYear) {
							"$firstMonth $firstYear - $secondMonth $secondYear"
						} else if (firstMonth != secondMonth) {
							"$firstMonth - $secondMonth $secondYear"
						} else {
							GeneratedMethodHelpers.joinWith(' ', secondMonth, secondYear)
						}
					}
				}

				// For OTHER calendars that use the date as subtitle, the title passed here may
				// still be null or empty.
				CalendarHeader(
					state,
					headerTitle,
					subtitle,
					headerStart,
					customHeader,
					headerState.headerType,
					palette,
					styles,
					composer,
					0x8
				)
			}
			composerImpl.p(false)

			val bodyModifier = v0_2.g(modifier, 1f)
			composerImpl.V(1067962651)
			composerImpl.p(false)
			val shape = E_2.a
			// The body modifier takes palette.backgroundColor with shape E_2.a, plus padding from
			// LayoutPadding.horizontalPadding.
			val paddedModifier = androidx.compose.foundation.layout.b_2.F(
				androidx.compose.foundation.d_2.e(bodyModifier, palette.backgroundColor, shape),
				androidx.compose.foundation.layout.b_2.c(2, LayoutPadding.horizontalPadding(composer), 0.0f)
			)
			androidx.compose.foundation.layout.b_2.b(
				paddedModifier,
				null,
				androidx.compose.runtime.internal.b_2.c(
					1434682351,
					composer,
					CalendarLayoutBoxContent(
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
						onHeaderClick,
						isExpandable,
						allowDrag
					)
				),
				composer,
				3072,
				6
			)
			composerImpl.p(true)
		}
		return Unit
	}
}
