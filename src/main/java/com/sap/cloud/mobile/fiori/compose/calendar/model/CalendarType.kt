package com.sap.cloud.mobile.fiori.compose.calendar.model

/** The calendar system a calendar shows; OTHER takes the device locale's own calendar. */
enum class CalendarType {
    GREGORIAN,
    HEBREW,
    ISLAMIC,
    CHINESE,
    JAPANESE,
    OTHER
}
