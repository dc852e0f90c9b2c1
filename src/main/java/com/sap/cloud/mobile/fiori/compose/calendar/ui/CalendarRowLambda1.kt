/*
 * Builds the rows of a lazy calendar list. For each calendar in the state's list, it works out the
 * period on screen, checks whether any year label falls inside that period, and then draws a month
 * or week view for the entry. The constructor's viewType decides between animated switching and a
 * plain choice, while the state's current viewType decides which view shows.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.moveToWeekStart
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.setEndOfPeriod
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.setStartOfPeriod
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale

/**
 * Holds everything the month and week views need, and as a (LazyListScope) -> Unit it can serve as
 * the content of a lazy list.
 */
internal class CalendarRowLambda1(
    private val state: CalendarState,
    private val locale: Locale,
    private val viewType: ViewType,
    private val calendar: Calendar,
    private val date: Date,
    private val itemWidth: Float,
    private val itemHeight: Float,
    private val dates: List<Pair<Date, String>>,
    private val style: CalendarStyle,
    private val colors: CalendarColors,
    private val callbacks: CalendarCallbacks,
    private val onDateClick: (Date) -> Unit,
    private val onRangeSelect: (Date) -> Unit,
    private val onLoadMore: (Date) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Adds one list item for each entry of state.calendarList, and each item is composed with
        // its own calendar.
        scope.items(state.calendarList) { itemCalendar ->
            val labels = state.yearLabels.value
            // Calendar type, starting day and view type are read from state on every composition
            // rather than from the constructor, so the computed period follows the state's current
            // view.
            val calendarType = state.calendarType
            val startingDay = state.startingDay
            val currentViewType = state.viewType
            val startCal = createCalendar(locale, calendarType)
            setStartOfPeriod(startCal, itemCalendar.time, startingDay, currentViewType)
            // Both ends are moved to a week start using the same starting day, so the end is then
            // pushed six days forward to cover the whole final week.
            moveToWeekStart(startCal, startingDay)
            val endCal = createCalendar(locale, calendarType)
            setEndOfPeriod(endCal, itemCalendar.time, startingDay, currentViewType)
            moveToWeekStart(endCal, startingDay)
            endCal.add(Calendar.DAY_OF_MONTH, 6)
            // Labels are shown when any labelled date falls inside the displayed period
            var showLabels = false
            // The loop stops at the first match, and with no labels the flag stays false.
            for (pair in labels) {
                val labelForDate = createCalendar(locale, calendarType)
                labelForDate.time = pair.first
                // Both tests are strict, so a label at exactly the start or end instant does not
                // count. For example, if startCal lands on Monday 00:00 and endCal on Sunday
                // 00:00, a label at Sunday 12:00 lies past endCal and leaves showLabels false.
                if (labelForDate.time.after(startCal.time)
                    && labelForDate.time.before(endCal.time)
                ) {
                    showLabels = true
                    break
                }
            }

            // Day-of-week number of the item's calendar, passed to both views.
            val tempCal = itemCalendar.get(Calendar.DAY_OF_WEEK)
            if (viewType == ViewType.EXPANDABLE) {
                // Both views stay in composition, so changing state.viewType animates one out and
                // the other in; the month view uses the default transitions.
                AnimatedVisibility(visible = state.viewType == ViewType.MONTH) {
                    MonthView(
                        locale,
                        itemCalendar,
                        calendar,
                        tempCal,
                        state,
                        date,
                        itemWidth,
                        itemHeight,
                        dates,
                        style,
                        colors,
                        callbacks,
                        onDateClick,
                        onRangeSelect,
                        onLoadMore,
                        showLabels
                    )
                }
                // The week view enters with a fade plus a vertical expansion and disappears at
                // once with no exit animation.
                AnimatedVisibility(
                    visible = state.viewType == ViewType.WEEK, enter = fadeIn()
                            + expandVertically(), exit = ExitTransition.None
                ) {
                    WeekView(
                        locale,
                        itemCalendar,
                        calendar,
                        tempCal,
                        state,
                        date,
                        itemWidth,
                        itemHeight,
                        dates,
                        style,
                        colors,
                        callbacks,
                        onDateClick,
                        onRangeSelect,
                        onLoadMore,
                        showLabels
                    )
                }
            } else {
                // Without animation only the matching view is drawn, so any other state.viewType
                // leaves the item empty.
                if (state.viewType == ViewType.WEEK) {
                    WeekView(
                        locale,
                        itemCalendar,
                        calendar,
                        tempCal,
                        state,
                        date,
                        itemWidth,
                        itemHeight,
                        dates,
                        style,
                        colors,
                        callbacks,
                        onDateClick,
                        onRangeSelect,
                        onLoadMore,
                        showLabels
                    )
                } else if (state.viewType == ViewType.MONTH) {
                    MonthView(
                        locale,
                        itemCalendar,
                        calendar,
                        tempCal,
                        state,
                        date,
                        itemWidth,
                        itemHeight,
                        dates,
                        style,
                        colors,
                        callbacks,
                        onDateClick,
                        onRangeSelect,
                        onLoadMore,
                        showLabels
                    )
                }
            }
        }
    }
}
