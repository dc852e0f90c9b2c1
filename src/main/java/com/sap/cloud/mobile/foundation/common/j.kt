package com.sap.cloud.mobile.foundation.common

import odata.query.TimeOfDay

/** The OData client's time-of-day factory. */
object j {
    /** The time of day hour:minute:second plus nanoseconds; hour 24 stands for the end of the day. */
    @JvmStatic fun k(hour: Byte, minute: Byte, second: Byte, nanos: Int): TimeOfDay = k(hour.toInt(), minute.toInt(), second.toInt(), nanos)

    @JvmStatic fun k(hour: Int, minute: Int, second: Int, nanos: Int): TimeOfDay = TimeOfDay().also {
        it.hour = hour.toByte()
        it.minute = minute.toByte()
        it.second = second.toByte()
        it.nanos = nanos
    }
}
