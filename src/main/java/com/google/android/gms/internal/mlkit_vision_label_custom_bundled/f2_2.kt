package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import android.icu.util.Calendar
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale

/**
 * The calendar helpers of CalendarUtilsKt.kt under their obfuscated names, in the file's order, as the calendar's
 * state, lambdas and sample data call them.
 */
object f2_2 {
    fun a(day: String): String = toChineseDayNumber(day)

    fun b(locale: Locale, type: CalendarType): Calendar = createCalendar(locale, type)

    fun c(type: CalendarType) = toULocale(type)

    fun d(): Locale = getDeviceLocale()

    fun e(date: Date, locale: Locale, type: CalendarType): Date = getStartOfDay(date, locale, type)

    fun f(locale: Locale, backwards: Boolean): Date = getDecadeOffsetDate(locale, backwards)

    fun g(
        viewType: ViewType,
        calendarToMatch: Calendar,
        calendarList: List<Calendar>,
        locale: Locale,
        startingDay: StartingDay,
        calendarType: CalendarType
    ): Int = findDateIndex(viewType, calendarToMatch, calendarList, locale, startingDay, calendarType)

    fun h(calendar: Calendar, date: Date, startingDay: StartingDay, type: ViewType) =
        setEndOfPeriod(calendar, date, startingDay, type)

    fun i(calendar: Calendar, date: Date, startingDay: StartingDay, type: ViewType) =
        setStartOfPeriod(calendar, date, startingDay, type)

    fun j(calendar: Calendar, startingDay: StartingDay) = moveToWeekStart(calendar, startingDay)

    fun k(first: Calendar, second: Calendar, locale: Locale, type: CalendarType): Boolean =
        isSameDay(first, second, locale, type)

    fun l(first: Calendar, second: Calendar, locale: Locale, type: CalendarType): Boolean =
        isSameMonth(first, second, locale, type)
}
