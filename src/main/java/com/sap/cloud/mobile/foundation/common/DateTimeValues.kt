package com.sap.cloud.mobile.foundation.common

import odata.query.DataValue
import odata.query.DateTimeValue
import odata.query.StringValue

/** The OData client's local date-time factory. */
object DateTimeValues {
    /** A calendar of the default time zone (the caller sets its time). */
    @JvmStatic fun newCalendar(): java.util.Calendar = java.util.Calendar.getInstance()

    @JvmStatic fun of(year: Int, month: Number, day: Number, hour: Number, minute: Number, second: Number, nanos: Int): DateTimeValue =
        DateTimeValue().also {
            it.year = year
            it.month = month.toByte()
            it.day = day.toByte()
            it.hours = hour.toByte()
            it.minutes = minute.toByte()
            it.seconds = second.toByte()
            it.nanos = nanos
        }

    /** Parses ISO local date-time text ("1970-01-01T00:00:00"); null when the text is not one. */
    @JvmStatic fun parse(text: String): DateTimeValue? = try {
        java.time.LocalDateTime.parse(text).let { of(it.year, it.monthValue, it.dayOfMonth, it.hour, it.minute, it.second, it.nano) }
    } catch (e: java.time.format.DateTimeParseException) {
        null
    }

    /** The local date-time a property holds: a date-time value as it is, ISO text parsed by [parse]; else null. */
    @JvmStatic fun fromValue(value: DataValue?): DateTimeValue? = when (value) {
        is DateTimeValue -> value
        is StringValue -> parse(value.value)
        else -> null
    }

    /** The date-time as epoch milliseconds, read as UTC (the requisitions' timeUpdated compare as numbers). */
    @JvmStatic fun toEpochMillis(value: DateTimeValue): Long =
        java.time.LocalDateTime.of(value.year, value.month.toInt(), value.day.toInt(), value.hours.toInt(), value.minutes.toInt(), value.seconds.toInt(), value.nanos)
            .toInstant(java.time.ZoneOffset.UTC).toEpochMilli()
}
