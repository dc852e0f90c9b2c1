package com.sap.cloud.mobile.fiori.compose.calendar.model

/**
 * The first day of a calendar week. The order matters: moveToWeekStart reads the ordinal as a
 * DAY_OF_WEEK, with 0 counting as 7 (Saturday), 1 as Sunday and 2 as Monday.
 */
enum class StartingDay {
    SATURDAY,
    SUNDAY,
    MONDAY
}
