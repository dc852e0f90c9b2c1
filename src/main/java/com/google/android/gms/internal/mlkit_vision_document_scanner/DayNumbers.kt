/*
 * Converts dates to day numbers and back through java.time.LocalDate, so earlier dates give
 * negative numbers and an invalid month or day throws DateTimeException.
 */
package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.LocalDate

/** The OData client's day-number helpers (not an ML Kit class): days since 1970-01-01. */
object DayNumbers {
    @JvmStatic fun of(year: Int, month: Int, day: Int): Long = java.time.LocalDate.of(year, month, day).toEpochDay()

    @JvmStatic fun of(year: Int, month: Byte, day: Byte): Long = of(year, month.toInt(), day.toInt())

    /**
     * Reverses of: day number 0 gives year 1970, month 1, day 1.
     */
    @JvmStatic internal fun toLocalDate(dayNumber: Long): LocalDate {
        val d = java.time.LocalDate.ofEpochDay(dayNumber)
        return LocalDate().also {
            it.year = d.year
            it.month = d.monthValue.toByte()
            it.day = d.dayOfMonth.toByte()
        }
    }
}
