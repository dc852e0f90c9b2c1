package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.foundation.lazy.LazyListState
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.findDateIndex
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.isSameMonth
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date

/** The visible month's title, as the header shows it. */
internal fun getMonthTitle(state: CalendarState): String = state.getMonthTitle()

/** The visible page's year, as the header shows it. */
internal fun getYearTitle(state: CalendarState): String = state.getYearTitle()

/** Scrolls the calendar's pages to [index]. */
internal suspend fun scrollToItem(state: CalendarState, index: Int) = state.scrollToItem(index)

/** Shows the next page (month or week), if there is one. */
internal suspend fun scrollForward(state: CalendarState) =
    state.scrollToItem(state.lazyListState.firstVisibleItemIndex + 1)

/** Shows the previous page (month or week), if there is one. */
internal suspend fun scrollBackward(state: CalendarState) =
    state.scrollToItem(state.lazyListState.firstVisibleItemIndex - 1)

/**
 * Selects [date] when it lies between [minDate] and [maxDate] (either may be missing); a date outside them is not
 * selected.
 */
internal fun selectDate(state: CalendarState, date: Date, minDate: Date?, maxDate: Date?) {
    if ((minDate != null && date.before(minDate)) || (maxDate != null && date.after(maxDate))) return
    state.selectedDate.value = date
    state.focusedDate.value = date
}

/**
 * Turns a week into a month or a month into a week: the pages are rebuilt for the other layout and open on the
 * selected date when the visible page holds it, else on the visible page's start.
 */
internal fun switchViewType(state: CalendarState) {
    val next = if (state.type == ViewType.WEEK) ViewType.MONTH else ViewType.WEEK
    val selected = createCalendar(state.locale, state.calendarType)
    selected.time = state.selectedDate.value
    val target = if (isSameMonth(selected, state.visibleCalendar.value, state.locale, state.calendarType)) {
        selected
    } else {
        state.visibleCalendar.value.clone() as Calendar
    }
    state.expandableTypeSwitched.value = true
    state.type = next
    state.expandedState.value = next == ViewType.MONTH
    state.calendarList = state.buildPages(next)
    val index = findDateIndex(next, target, state.calendarList, state.locale, state.startingDay, state.calendarType)
    state.lazyListState = LazyListState(index)
    state.todayCalendarIndex.intValue = findDateIndex(
        next, createCalendar(state.locale, state.calendarType), state.calendarList, state.locale, state.startingDay,
        state.calendarType
    )
    state.visibleCalendar.value = state.calendarList[index]
}
