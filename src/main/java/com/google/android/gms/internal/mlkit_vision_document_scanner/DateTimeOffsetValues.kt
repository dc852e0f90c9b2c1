package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.DateTimeOffsetValue

/** The OData client's date-time-with-offset factory (not an ML Kit class). */
object DateTimeOffsetValues {
    /** The current time in UTC. */
    @JvmStatic fun now(): DateTimeOffsetValue {
        val now = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
        return ofUtc(now.year, now.monthValue, now.dayOfMonth, now.hour, now.minute, now.second, now.nano)
    }

    /** The date and time at offset 0 (UTC). */
    @JvmStatic fun ofUtc(year: Int, month: Number, day: Number, hour: Number, minute: Number, second: Number, nanos: Int): DateTimeOffsetValue =
        of(month.toByte(), day.toByte(), 0, hour.toByte(), minute.toByte(), second.toByte(), nanos, year)

    /** The date and time at the given offset in minutes. */
    @JvmStatic fun of(month: Byte, day: Byte, offsetMinutes: Short, hour: Byte, minute: Byte, second: Byte, nanos: Int, year: Int): DateTimeOffsetValue =
        DateTimeOffsetValue().also {
            it.year = year
            it.month = month
            it.day = day
            it.hour = hour
            it.minute = minute
            it.second = second
            it.nanos = nanos
            it.offsetMinutes = offsetMinutes
        }

    /** Parses ISO date-time text with an offset ("1970-01-01T00:00:00Z"); null when the text is not one. */
    @JvmStatic fun parse(text: String): DateTimeOffsetValue? = try {
        java.time.OffsetDateTime.parse(text).let {
            of(it.monthValue.toByte(), it.dayOfMonth.toByte(), (it.offset.totalSeconds / 60).toShort(), it.hour.toByte(),
                it.minute.toByte(), it.second.toByte(), it.nano, it.year)
        }
    } catch (e: java.time.format.DateTimeParseException) {
        null
    }
}
