package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.foundation.lazy.m_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.U
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.c_2
import calendardata.CalendarStateData
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Locale

/**
 * Holds the calendar's observable state. Each field of data is wrapped once at construction, and
 * data itself is kept unchanged as source.
 */
class CalendarState(data: CalendarStateData) {
    /**
     * SaverToList saves only source, so values changed later in the holders below are lost on
     * restore, which rebuilds everything from this data.
     */
    val source: CalendarStateData = data
    val localeState: b0_2<Locale>
    val minDate: b0_2<*>
    val maxDate: b0_2<*>
    val startingDayState: b0_2<StartingDay>
    val weekendDays: b0_2<*>
    val highlightedDates: b0_2<*>
    val legendItems: b0_2<*>
    val eventDates: b0_2<*>
    val timeZone: b0_2<*>
    val holidays: b0_2<*>
    val disabledDates: b0_2<*>
    val selectableDates: b0_2<*>
    val cellHeight: b0_2<*>
    val scrollTarget: Y_2
    val calendarTypeState: b0_2<CalendarType>
    val secondaryCalendarTypeState: b0_2<CalendarType>
    val calendarTypeOverride: b0_2<*>
    val dateFormat: b0_2<*>
    val viewTypeOverride: b0_2<*>
    val monthLabels: b0_2<*>
    val yearLabels: b0_2<*>
    /**
     * These must be assigned before first use, since reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendarList: List<Calendar>
    lateinit var type: ViewType
    lateinit var lazyListState: m_2
    lateinit var selectedDate: U
    lateinit var expandableViewType: U
    lateinit var pageIndex: Y_2
    lateinit var focusedDate: U
    lateinit var expandedState: U
    lateinit var yearState: U
    lateinit var monthState: U
    lateinit var weekStartState: U
    lateinit var currentYear: U
    lateinit var currentMonth: U
    lateinit var visibleCalendar: U
    lateinit var calendarTypeSwitched: U
    lateinit var expandableTypeSwitched: U

    /**
     * These getters read the current holder values, so they follow later changes rather than the
     * initial data.
     */
    val locale: Locale
        get() = localeState.value

    val calendarType: CalendarType
        get() = calendarTypeState.value

    val secondaryCalendarType: CalendarType
        get() = secondaryCalendarTypeState.value

    val startingDay: StartingDay
        get() = startingDayState.value

    init {
        c_2.Q(data.enabled)
        // All holders share this one policy, and only scrollTarget is built through c_2.O without
        // it.
        val policy = O_2.f
        this.localeState = c_2.P(data.locale, policy)
        this.minDate = c_2.P(data.minDate, policy)
        this.maxDate = c_2.P(data.maxDate, policy)
        this.startingDayState = c_2.P(data.startingDay, policy)
        this.weekendDays = c_2.P(data.weekendDays, policy)
        this.highlightedDates = c_2.P(data.highlightedDates, policy)
        this.legendItems = c_2.P(data.legendItems, policy)
        this.eventDates = c_2.P(data.eventDates, policy)
        this.timeZone = c_2.P(data.timeZone, policy)
        this.holidays = c_2.P(data.holidays, policy)
        this.disabledDates = c_2.P(data.disabledDates, policy)
        this.selectableDates = c_2.P(data.selectableDates, policy)
        this.cellHeight = c_2.P(data.cellHeight, policy)
        this.scrollTarget = c_2.O(data.scrollTarget)
        this.calendarTypeState = c_2.P(data.calendarType, policy)
        this.secondaryCalendarTypeState = c_2.P(data.secondaryCalendarType, policy)
        this.calendarTypeOverride = c_2.P(data.calendarTypeOverride, policy)
        this.dateFormat = c_2.P(data.dateFormat, policy)
        this.viewTypeOverride = c_2.P(data.viewTypeOverride, policy)
        this.monthLabels = c_2.P(data.monthLabels, policy)
        this.yearLabels = c_2.P(data.yearLabels, policy)
    }
}
