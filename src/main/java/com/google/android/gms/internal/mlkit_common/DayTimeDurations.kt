package com.google.android.gms.internal.mlkit_common

import odata.query.Duration2

/** The OData client's day-time duration factory (not an ML Kit class). */
object DayTimeDurations {
    /** The duration of sign (-1, 0 or 1), days, hours, minutes, seconds and nanoseconds. */
    @JvmStatic fun of(sign: Number, days: Int, hours: Int, minutes: Int, seconds: Int, nanos: Int): Duration2 = Duration2().also {
        it.sign = sign.toByte()
        it.days = days
        it.hours = hours
        it.minutes = minutes
        it.seconds = seconds
        it.nanos = nanos
    }
}
