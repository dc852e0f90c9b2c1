package com.sap.cloud.mobile.foundation.common

import odata.query.DateTimeValue

/** The OData client's local date-time factory. */
object c_2 {
    @JvmStatic fun o(year: Int, month: Number, day: Number, hour: Number, minute: Number, second: Number, nanos: Int): DateTimeValue =
        DateTimeValue().also {
            it.year = year
            it.month = month.toByte()
            it.day = day.toByte()
            it.hours = hour.toByte()
            it.minutes = minute.toByte()
            it.seconds = second.toByte()
            it.nanos = nanos
        }
}
