/*
 * Keeps the calendar state in step with the scrolled page list. Each emitted Int (its value is
 * never read) makes the collector look at the list's first visible page. Right after a
 * calendar-type switch, one emission only clears that flag. Otherwise, if the first visible week
 * or month differs from state.visibleCalendar, a copy of that page becomes the visible calendar. A
 * collapsed calendar with no pending expandable switch then moves the selection into the new page;
 * any other case rewrites the month and year titles. initialize must already have set all of the
 * state's late holders.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.runtime.MutableState as U
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.getStartOfDay
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.isSameMonth
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.moveToWeekStart
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date
import java.util.Locale

class CalendarSyncCollector(
    private val state: CalendarState,
    private val locale: Locale,
    private val startingDay: StartingDay,
    private val calendarType: CalendarType,
    private val startDate: Date?,
    private val endDate: Date?,
    private val expandable: U<Boolean>
) : FlowCollector<Int> {
    /**
     * A true calendarTypeSwitched makes this call do nothing but reset it to false, so exactly one
     * emission after a switch is skipped.
     */
    override suspend fun emit(value: Int) {
        if (!(state.calendarTypeSwitched.value as Boolean)) {
            // The page is picked by the list's first visible item index, so calendarList must be
            // non-empty and cover that index, or this throws.
            val firstVisibleCalendar: Calendar = state.calendarList[state.lazyListState.firstVisibleItemIndex]

            // In week view, compare the starts of the first visible week and of the visible calendar's week
            val weekChanged = if (state.type == ViewType.WEEK) {
                val weekCalendar: Calendar = state.visibleCalendar.value as Calendar
                val firstVisibleWeekStart: Calendar = createCalendar(locale, calendarType)
                firstVisibleWeekStart.time = firstVisibleCalendar.time
                moveToWeekStart(firstVisibleWeekStart, startingDay)
                val visibleWeekStart: Calendar = createCalendar(locale, calendarType)
                visibleWeekStart.time = weekCalendar.time
                moveToWeekStart(visibleWeekStart, startingDay)
                // Calendar fields 1 and 6 are YEAR and DAY_OF_YEAR. The weeks count as changed
                // when their starts fall on different days, e.g. day 40 against day 47 of the same
                // year.
                firstVisibleWeekStart.get(1) != visibleWeekStart.get(1) ||
                    firstVisibleWeekStart.get(6) != visibleWeekStart.get(6)
            } else {
                false
            }

            // Nothing to sync when the week is unchanged and either the view is not month or
            // isSameMonth accepts the pair. In that case only the expandable switch flag is cleared and
            // the titles stay as they are.
            if (!weekChanged && (state.type != ViewType.MONTH ||
                    isSameMonth(firstVisibleCalendar, state.visibleCalendar.value as Calendar, locale, calendarType))
            ) {
                state.expandableTypeSwitched.value = false
                return
            }

            // A new calendar is set to the page's time rather than the page object itself being
            // shared, so later edits to the visible calendar leave calendarList untouched.
            val newVisibleCalendar: Calendar = createCalendar(locale, calendarType)
            newVisibleCalendar.time = firstVisibleCalendar.time
            state.visibleCalendar.value = newVisibleCalendar
            val expanded = expandable.value as Boolean
            val stateLocale = state.locale
            // Only a collapsed calendar with no pending expandable switch moves the selection.
            // That path returns without setting the titles here.
            if (!expanded && !(state.expandableTypeSwitched.value as Boolean)) {
                val updateSelectedDate: Calendar = createCalendar(stateLocale, state.calendarType)
                if (state.type == ViewType.WEEK) {
                    // Keep today's day of week inside the newly visible week
                    val dayOfWeek = updateSelectedDate.get(7)
                    updateSelectedDate.time = (state.visibleCalendar.value as Calendar).time
                    // With a Saturday start, any weekday other than Saturday first gets seven days
                    // added to field 5 (DATE) before DAY_OF_WEEK is set.
                    if (state.startingDay == StartingDay.SATURDAY && dayOfWeek != 7) {
                        updateSelectedDate.add(5, 7)
                    }
                    updateSelectedDate.set(7, dayOfWeek)
                } else if (state.type == ViewType.MONTH &&
                    !isSameMonth(
                        createCalendar(stateLocale, state.calendarType),
                        state.visibleCalendar.value as Calendar,
                        stateLocale,
                        state.calendarType
                    )
                ) {
                    // Outside the current month, select the first day of the visible month
                    updateSelectedDate.time = (state.visibleCalendar.value as Calendar).time
                    // Field 5 is DATE, so this lands on day 1 of the visible month. When the
                    // visible month is the current one, updateSelectedDate stays at today.
                    updateSelectedDate.set(5, 1)
                }
                val time: Date = updateSelectedDate.time
                // The chosen day is cut to its start of day and handed, with the startDate and
                // endDate bounds, to selectDate.
                selectDate(state, getStartOfDay(time, stateLocale, state.calendarType), startDate, endDate)
                return
            }
            // Reached when expanded or during an expandable switch, where the selection stays and
            // only the titles follow the new visible calendar.
            state.currentMonth.value = getMonthTitle(state)
            state.currentYear.value = getYearTitle(state)
        } else {
            state.calendarTypeSwitched.value = false
        }
    }
}
