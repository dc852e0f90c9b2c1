package app.xml

import odata.query.Duration2
import odata.query.DurationValue
import odata.query.TimeOfDay

/** A time value with a sign and a day-time component. */
class SignedTimeOfDay {
    /** The sign of the time, where '-1' represents the negative sign. */
    @JvmField var sign: Byte = 0

    /** The time component of the signed time. */
    lateinit var time: DurationValue

    /** The day-time component of the signed time. */
    lateinit var dayTime: Duration2

    /** Convert the signed time to a [TimeOfDay] value, or `null` if it cannot be represented as one. */
    fun toDuration(): TimeOfDay? {
        val timeValue = time
        // The checks below run on the normalized day-time value, not on the raw fields.
        val dayTimeValue = dayTime.normalize()
        // Only a non-negative value with a zero time part and at most exactly one day can be a
        // time of day.
        if (sign.toInt() == -1 //  The signed time is negative
            || timeValue.sign.toInt() != 0 // The Time-of-Day is non-zero
            || dayTimeValue.days > 1 // Too may days
            || dayTimeValue.days < 0 // Days are negative
            || (dayTimeValue.days == 1 && (dayTimeValue.hours != 0 || dayTimeValue.minutes != 0 || dayTimeValue.seconds != 0 || dayTimeValue.nanos != 0)) // Additional day-time fields
        ) {
            // This signed time value cannot be represented as a Time-of-Day.
            return null
        } else {
            // Exactly one day with all other fields zero becomes 24:00:00, for example days 1 and
            // hours 0 give createLocalTime(24, 0, 0, 0).
            return TimeOfDay.createLocalTime((if (dayTimeValue.days == 1) 24 else dayTimeValue.hours),
                dayTimeValue.minutes, dayTimeValue.seconds, dayTimeValue.nanos)
        }
    }

    override fun toString(): String {
        val signString = if (sign.toInt() == -1) "-" else ""
        var timeString = ""
        var dayTimeString = ""
        if (time.sign.toInt() != 0) {
            timeString = time.toString()
            // When a time part comes first, the first character of the day-time text is dropped.
            // Text of one character or less becomes empty.
            if (dayTime.sign.toInt() != 0) {
                var text = dayTime.toString()
                val last = text.length
                var first = 1
                if (1 >= last) first = last
                val startIndex = first
                var endIndex = Int.MAX_VALUE
                if (Int.MAX_VALUE >= last) endIndex = last
                if (startIndex != 0 || endIndex != last) {
                    if ((startIndex >= endIndex)) text = ""
                    else text = text.substring(startIndex, endIndex)
                }
                dayTimeString = text
            }
        } else dayTimeString = dayTime.toString()
        return signString + timeString + dayTimeString
    }

    companion object {
        @JvmField val midnight: DurationValue = DurationValue.createDuration(0, 0, 0)
        @JvmField val zeroDuration: Duration2 = Duration2.createDuration(0, 0, 0, 0, 0, 0)
    }
}
