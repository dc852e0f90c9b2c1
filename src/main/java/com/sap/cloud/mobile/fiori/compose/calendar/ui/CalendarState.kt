package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.U
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import calendardata.CalendarStateData
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import android.icu.text.SimpleDateFormat
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.findDateIndex
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.getDecadeOffsetDate
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.getStartOfDay
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.setStartOfPeriod
import java.util.Date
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
    val localeState: MutableState<Locale>
    val minDate: MutableState<*>
    val maxDate: MutableState<*>
    val startingDayState: MutableState<StartingDay>
    val weekendDays: MutableState<Date?>
    val highlightedDates: MutableState<Date?>
    val legendItems: MutableState<*>
    val eventDates: MutableState<Date?>
    val timeZone: MutableState<*>
    val holidays: MutableState<*>
    val disabledDates: MutableState<Boolean>
    val selectableDates: MutableState<*>
    val cellHeight: MutableState<*>
    val scrollTarget: MutableIntState
    val calendarTypeState: MutableState<CalendarType>
    val secondaryCalendarTypeState: MutableState<CalendarType>
    val calendarTypeOverride: MutableState<*>
    val dateFormat: MutableState<*>
    val viewTypeOverride: MutableState<*>
    val monthLabels: MutableState<*>
    val yearLabels: MutableState<List<Pair<Date, String>>>
    /**
     * These must be assigned before first use, since reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendarList: List<Calendar>
    lateinit var type: ViewType
    lateinit var lazyListState: LazyListState
    lateinit var selectedDate: MutableState<Date>
    lateinit var expandableViewType: MutableState<ViewType>
    lateinit var pageIndex: MutableIntState
    lateinit var focusedDate: MutableState<Date>
    lateinit var expandedState: MutableState<Boolean>
    lateinit var yearState: U
    lateinit var monthState: U
    lateinit var weekStartState: U
    lateinit var currentYear: MutableState<String>
    lateinit var currentMonth: MutableState<String>
    lateinit var visibleCalendar: MutableState<Calendar>
    lateinit var calendarTypeSwitched: MutableState<Boolean>
    lateinit var expandableTypeSwitched: MutableState<Boolean>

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
        mutableStateOf(data.enabled)
        // All holders take the default structural equality policy; only scrollTarget is an int state.
        this.localeState = mutableStateOf(data.locale)
        this.minDate = mutableStateOf(data.minDate)
        this.maxDate = mutableStateOf(data.maxDate)
        this.startingDayState = mutableStateOf(data.startingDay)
        this.weekendDays = mutableStateOf(data.weekendDays)
        this.highlightedDates = mutableStateOf(data.highlightedDates)
        this.legendItems = mutableStateOf(data.legendItems)
        this.eventDates = mutableStateOf(data.eventDates)
        this.timeZone = mutableStateOf(data.timeZone)
        this.holidays = mutableStateOf(data.holidays)
        this.disabledDates = mutableStateOf(data.disabledDates)
        this.selectableDates = mutableStateOf(data.selectableDates)
        this.cellHeight = mutableStateOf(data.cellHeight)
        this.scrollTarget = mutableIntStateOf(data.scrollTarget)
        this.calendarTypeState = mutableStateOf(data.calendarType)
        this.secondaryCalendarTypeState = mutableStateOf(data.secondaryCalendarType)
        this.calendarTypeOverride = mutableStateOf(data.calendarTypeOverride)
        this.dateFormat = mutableStateOf(data.dateFormat)
        this.viewTypeOverride = mutableStateOf(data.viewTypeOverride)
        this.monthLabels = mutableStateOf(data.monthLabels)
        this.yearLabels = mutableStateOf(data.yearLabels)
    }
    /** The page that holds today, set by [initialize]; the today action scrolls to it. */
    val todayCalendarIndex: MutableIntState = mutableIntStateOf(0)

    /** True until the first scroll to the selected date has kept the visible day. */
    val isInitialLoad: MutableState<Boolean> = mutableStateOf(true)

    /** The layout shown now: WEEK or MONTH (an expandable calendar switches between the two). */
    @get:JvmName("viewTypeValue")
    val viewType: ViewType
        get() = type

    @JvmName("visibleCalendarState")
    fun getVisibleCalendar(): MutableState<Calendar> = visibleCalendar

    @JvmName("viewTypeOf")
    fun getViewType(): ViewType = type

    @JvmName("calendarPages")
    fun getCalendarList(): List<Calendar> = calendarList

    @JvmName("selectedDateState")
    fun getSelectedDate(): MutableState<Date> = selectedDate

    @JvmName("calendarTypeOf")
    fun getCalendarType(): CalendarType = calendarType

    @JvmName("listState")
    fun getLazyListState(): LazyListState = lazyListState

    /** The visible month's name in the state's locale and calendar system. */
    fun getMonthTitle(): String = formatVisible("LLLL")

    /** The visible page's year in the state's locale and calendar system. */
    fun getYearTitle(): String = formatVisible("y")

    private fun formatVisible(pattern: String): String {
        val format = SimpleDateFormat(pattern, locale)
        format.calendar = createCalendar(locale, calendarType)
        return format.format(visibleCalendar.value.time)
    }

    /**
     * Shows the page at [index], kept within the list: the list jumps there at its next layout, and the first
     * visible page is that one at once (also before the list has been laid out).
     */
    suspend fun scrollToItem(index: Int) {
        lazyListState.requestScrollToItem(index.coerceIn(0, (calendarList.size - 1).coerceAtLeast(0)))
    }

    /**
     * Builds the pages from minDate to maxDate (ten years back and ahead when unset) for [viewType], selects
     * [selected] and shows its page; an expandable calendar starts as a week. Called once the composition holds
     * the state, before anything reads the late holders.
     */
    fun initialize(viewType: ViewType, selected: Date) {
        type = if (viewType == ViewType.EXPANDABLE) ViewType.WEEK else viewType
        expandableViewType = mutableStateOf(viewType)
        expandedState = mutableStateOf(type == ViewType.MONTH)
        val day = getStartOfDay(selected, locale, calendarType)
        selectedDate = mutableStateOf(day)
        focusedDate = mutableStateOf(day)
        val visible = createCalendar(locale, calendarType)
        setStartOfPeriod(visible, day, startingDay, type)
        visibleCalendar = mutableStateOf(visible)
        calendarList = buildPages(type)
        val index = findDateIndex(type, visible, calendarList, locale, startingDay, calendarType)
        pageIndex = mutableIntStateOf(index)
        lazyListState = LazyListState(index)
        todayCalendarIndex.intValue =
            findDateIndex(type, createCalendar(locale, calendarType), calendarList, locale, startingDay, calendarType)
        currentMonth = mutableStateOf(getMonthTitle())
        currentYear = mutableStateOf(getYearTitle())
        calendarTypeSwitched = mutableStateOf(false)
        expandableTypeSwitched = mutableStateOf(false)
    }

    /** One calendar a page, at each month's first day or each week's first day, from the first to the last date. */
    internal fun buildPages(viewType: ViewType): List<Calendar> {
        val first = (minDate.value as Date?) ?: getDecadeOffsetDate(locale, true)
        val last = (maxDate.value as Date?) ?: getDecadeOffsetDate(locale, false)
        val page = createCalendar(locale, calendarType)
        setStartOfPeriod(page, getStartOfDay(first, locale, calendarType), startingDay, viewType)
        val pages = ArrayList<Calendar>()
        while (!page.time.after(last)) {
            pages.add(page.clone() as Calendar)
            if (viewType == ViewType.WEEK) page.add(Calendar.WEEK_OF_YEAR, 1) else page.add(Calendar.MONTH, 1)
        }
        return pages
    }
}
