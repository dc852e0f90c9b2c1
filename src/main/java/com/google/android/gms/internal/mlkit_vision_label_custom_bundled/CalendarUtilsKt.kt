/*
 * Date helpers for a calendar view that can run in several calendar systems. They build ICU
 * calendars for a chosen calendar type, snap dates to the start or end of a day, week or month,
 * compare days and months, and find a week or month in a list sorted by year. createCalendar is
 * the shared way of turning a CalendarType and Locale into a calendar, and moveToWeekStart alone
 * decides where a week begins for findDateIndex, setStartOfPeriod and setEndOfPeriod. No state is
 * kept between calls: each helper either returns a value or moves the Calendar it is handed.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import android.content.res.Resources
import android.icu.util.Calendar
import android.icu.util.ULocale
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale

/**
 * Turns a day label of one or two digits plus one more character into Chinese day wording, e.g.
 * "15日" gives "十五", "21日" gives "廿一" and "3日" gives "初三". The three round days are handled first
 * because the digit rule would give only "十", "廿" or "卅", with no ones word for the zero.
 */
fun toChineseDayNumber(day: String): String = when (day) {
    "10日" -> "初十"
    "20日" -> "二十"
    "30日" -> "三十"
    else -> {
        // Holds the strings "0" to "9"; each `in` test below asks whether a character occurs in
        // one of these one-character strings, so it works as a digit comparison.
        val chineseNumList = mutableListOf<String>()
        for (i in 0..9) chineseNumList.add(i.toString())

        // A three-character label has two digits, so its first digit picks the tens word; shorter
        // labels are single-digit days and get "初".
        val prefix = if (day.length == 3) {
            when (day[0]) {
                in chineseNumList[1] -> "十"
                in chineseNumList[2] -> "廿"
                in chineseNumList[3] -> "卅"
                else -> ""
            }
        } else {
            "初"
        }
        // The ones word comes from the second character of two-digit labels and from the first
        // character otherwise; a zero or any non-digit gives an empty word.
        val postfix = if (day.length == 3) {
            when (day[1]) {
                in chineseNumList[1] -> "一"
                in chineseNumList[2] -> "二"
                in chineseNumList[3] -> "三"
                in chineseNumList[4] -> "四"
                in chineseNumList[5] -> "五"
                in chineseNumList[6] -> "六"
                in chineseNumList[7] -> "七"
                in chineseNumList[8] -> "八"
                in chineseNumList[9] -> "九"
                else -> ""
            }
        } else {
            when (day[0]) {
                in chineseNumList[1] -> "一"
                in chineseNumList[2] -> "二"
                in chineseNumList[3] -> "三"
                in chineseNumList[4] -> "四"
                in chineseNumList[5] -> "五"
                in chineseNumList[6] -> "六"
                in chineseNumList[7] -> "七"
                in chineseNumList[8] -> "八"
                in chineseNumList[9] -> "九"
                else -> ""
            }
        }

        prefix + postfix
    }
}

/**
 * Only OTHER uses the passed locale; every other type takes its calendar system from toULocale, so
 * the locale has no effect for them.
 */
fun createCalendar(locale: Locale, type: CalendarType): Calendar {
    return if (type == CalendarType.OTHER) {
        Calendar.getInstance(locale)
    } else {
        Calendar.getInstance(toULocale(type))
    }
}

/**
 * The "calendar" keyword of each ULocale selects the ICU calendar system, and ISLAMIC uses the
 * arithmetic civil variant. Types not listed, OTHER among them, fall back to plain English, which
 * gives the Gregorian calendar.
 */
fun toULocale(type: CalendarType): ULocale {
    return when (type) {
        CalendarType.GREGORIAN -> ULocale("en@calendar=gregorian")
        CalendarType.HEBREW -> ULocale("@calendar=hebrew")
        CalendarType.ISLAMIC -> ULocale("@calendar=islamic-civil")
        CalendarType.CHINESE -> ULocale("zh@calendar=chinese")
        CalendarType.JAPANESE -> ULocale("ja@calendar=japanese")
        else -> ULocale.ENGLISH
    }
}

fun getDeviceLocale(): Locale {
    // Reads the system-wide configuration rather than an app's own resources and takes the first,
    // highest-priority locale.
    val deviceLocales = Resources.getSystem().configuration.getLocales()
    return deviceLocales[0]
}

/**
 * Clears the time-of-day fields in the chosen calendar system, so 14:35:10.250 becomes
 * 00:00:00.000 of the same day.
 */
fun getStartOfDay(date: Date, locale: Locale, type: CalendarType): Date {
    val calendar = createCalendar(locale, type)
    calendar.time = date
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

/**
 * Starts from the current moment and moves it ten years back or forward on the Gregorian calendar;
 * since createCalendar uses the locale only for OTHER, the locale does not change the result.
 */
fun getDecadeOffsetDate(locale: Locale, backwards: Boolean): Date {
    val decadeOffset = if (backwards) -1 else 1
    val calendar = createCalendar(locale, CalendarType.GREGORIAN)
    calendar.add(Calendar.YEAR, decadeOffset * 10)

    return calendar.time
}

/**
 * Search through a sorted list of Calendars for one that matches the provided input, using their Year
 * and, for week views, the day of year of the week start, or, for month views, the month.
 * The search over the years is a binary search.
 * @param calendarList A sorted list of Calendars. Must be sorted by the year that the Calendar represents
 * @param calendarToMatch The calendar that we want to find a matching instance for
 * @return If the list contains the input, will return its index in that list, otherwise returns 0
 */
fun findDateIndex(
    viewType: ViewType,
    calendarToMatch: Calendar,
    calendarList: List<Calendar>,
    locale: Locale,
    startingDay: StartingDay,
    calendarType: CalendarType
): Int {
    var startIndex: Int? = 0
    var endIndex: Int? = calendarList.size - 1

    // In week views the target is first moved to its week start, and the search uses that start's
    // year, so a week crossing New Year is looked up under the earlier year.
    if (viewType == ViewType.WEEK) {
        val matchCalendar = createCalendar(locale, calendarType)
        matchCalendar.time = calendarToMatch.time
        moveToWeekStart(matchCalendar, startingDay)
        val targetYear = matchCalendar[Calendar.YEAR]

        // Binary search on the year alone, so the list must be sorted by year; once any entry of
        // the target year is hit, a linear scan of its same-year neighbours decides the result.
        while (startIndex!! <= endIndex!!) {
            val mid = (startIndex + endIndex) / 2
            val calendar = calendarList[mid]

            val currentYear = calendar[Calendar.YEAR]
            if (currentYear == targetYear) {
                if (calendar[Calendar.DAY_OF_YEAR] == matchCalendar[Calendar.DAY_OF_YEAR]) {
                    return mid
                }
                var matchIndex = 0
                var foundExactMatch = false
                // Last index scanned within the same year
                var lastIndex = mid
                // If the mid entry lies before the target, the scan runs forward through the same
                // year, otherwise backward; lastIndex keeps the last same-year index visited.
                if (calendar.time < matchCalendar.time) {
                    for (j in mid + 1 until calendarList.size) {
                        if (calendarList[j][Calendar.YEAR] != currentYear) break
                        lastIndex = j
                        if (calendarList[j][Calendar.DAY_OF_YEAR] == matchCalendar[Calendar.DAY_OF_YEAR]) {
                            matchIndex = j
                            foundExactMatch = true
                            break
                        }
                    }

                    if (!foundExactMatch) {
                        // When the scan reaches the year boundary without a match, the first entry
                        // past it is still accepted if its day of year equals the target's;
                        // otherwise matchIndex is still 0.
                        if (lastIndex + 1 < calendarList.size &&
                            calendarList[lastIndex + 1][Calendar.DAY_OF_YEAR] == matchCalendar[Calendar.DAY_OF_YEAR]
                        ) {
                            // If the exact match wasn't found, grab the greediest "non exact" match. That is,
                            // prefer that we skip forward to the next match rather than go backwards
                            return lastIndex + 1
                        }

                        // In the case that neither of those were matches, fall back to 0
                        return matchIndex
                    }
                    return matchIndex
                } else {
                    for (j in mid - 1 downTo 0) {
                        if (calendarList[j][Calendar.YEAR] != currentYear) break
                        lastIndex = j
                        if (calendarList[j][Calendar.DAY_OF_YEAR] == matchCalendar[Calendar.DAY_OF_YEAR]) {
                            matchIndex = j
                            foundExactMatch = true
                            break
                        }
                    }

                    if (!foundExactMatch) {
                        // Same as previous case, only this time we go backwards, as this entry is not before the target date
                        if (lastIndex - 1 >= 0 && calendarList[lastIndex - 1][Calendar.DAY_OF_YEAR] == matchCalendar[Calendar.DAY_OF_YEAR]) {
                            return lastIndex - 1
                        }
                        return matchIndex
                    }

                    return matchIndex
                }
            }

            if (currentYear < targetYear) {
                startIndex = mid + 1
            } else {
                endIndex = mid - 1
            }

        }
    } else if (viewType == ViewType.MONTH) {
        // Month views read YEAR and MONTH straight from calendarToMatch, without converting it to
        // calendarType as the week branch does.
        val targetYear = calendarToMatch[Calendar.YEAR]
        val targetSeason = calendarToMatch[Calendar.MONTH]

        while (startIndex!! <= endIndex!!) {
            val mid = (startIndex + endIndex) / 2
            val calendar = calendarList[mid]

            val currentYear = calendar[Calendar.YEAR]
            val currentSeason = calendar[Calendar.MONTH]
            // Once the target year is hit, the scan toward the target month settles the result; if
            // that month is absent, 0 is returned instead of searching further.
            if (currentYear == targetYear) {
                if (currentSeason == targetSeason) {
                    return mid
                } else if (currentSeason < targetSeason) {
                    // Scan forward within the same year for the matching month
                    for (j in mid + 1 until calendarList.size) {
                        if (calendarList[j][Calendar.YEAR] != currentYear) break
                        if (calendarList[j][Calendar.MONTH] == targetSeason) {
                            return j
                        }
                    }
                } else {
                    // Same as previous case, only this time scanning backwards
                    for (j in mid - 1 downTo 0) {
                        if (calendarList[j][Calendar.YEAR] != currentYear) break
                        if (calendarList[j][Calendar.MONTH] == targetSeason) {
                            return j
                        }
                    }
                }

                return 0
            }

            if (currentYear < targetYear) {
                startIndex = mid + 1
            } else {
                endIndex = mid - 1
            }
        }
    }

    // Also reached for an empty list (endIndex starts at -1), other view types and years not in
    // the list, so a miss looks the same as a match at index 0.
    return 0
}

/**
 * Moves the given calendar in place: MONTH goes to the last day of the date's month (29 for a
 * Gregorian February 2024), WEEK to six days after the week start. The time of day stays as in
 * date, and other view types leave the calendar at date.
 */
fun setEndOfPeriod(
    calendar: Calendar,
    date: Date,
    startingDay: StartingDay,
    type: ViewType
) {
    calendar.time = date
    if (type == ViewType.MONTH) {
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    } else if (type == ViewType.WEEK) {
        moveToWeekStart(calendar, startingDay)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
    }
}

/**
 * MONTH moves to day 1 and WEEK to the week start; the time of day is kept.
 */
fun setStartOfPeriod(
    calendar: Calendar,
    date: Date,
    startingDay: StartingDay,
    type: ViewType
) {
    calendar.time = date
    if (type == ViewType.MONTH) {
        calendar[Calendar.DAY_OF_MONTH] = 1
    } else if (type == ViewType.WEEK) {
        moveToWeekStart(calendar, startingDay)
    }
}

/**
 * Lands on the day whose DAY_OF_WEEK equals startingDay.ordinal modulo 7, with Sunday as 1.
 * Example: ordinal 1 on a Wednesday (4) gives (7 - 1 + 4) % 7 = 3, stepping back to Sunday; on
 * that day already the result is 0. add() rolls across month and year boundaries.
 */
fun moveToWeekStart(calendar: Calendar, startingDay: StartingDay) {
    val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
    val daysToSubtract = (7 - startingDay.ordinal + dayOfWeek) % 7
    calendar.add(Calendar.DAY_OF_MONTH, -daysToSubtract)
}

/**
 * The month test converts both instants to calendarType, but the day of month is read from the two
 * given calendars as they are.
 */
fun isSameDay(
    currentCalendar: Calendar,
    calendar: Calendar,
    locale: Locale,
    calendarType: CalendarType
): Boolean =
    isSameMonth(currentCalendar, calendar, locale, calendarType) &&
        currentCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]

/**
 * Copies both instants into fresh calendars of calendarType so year and month are compared in one
 * calendar system; two dates in one Gregorian month can fall in different Hebrew months.
 */
fun isSameMonth(
    currentCalendar: Calendar,
    calendar: Calendar,
    locale: Locale,
    calendarType: CalendarType
): Boolean {
    val currentMonthCalendar = createCalendar(locale, calendarType)
    currentMonthCalendar.time = currentCalendar.time

    val monthCalendar = createCalendar(locale, calendarType)
    monthCalendar.time = calendar.time

    return currentMonthCalendar[Calendar.YEAR] == monthCalendar[Calendar.YEAR] &&
        currentMonthCalendar[Calendar.MONTH] == monthCalendar[Calendar.MONTH]
}
