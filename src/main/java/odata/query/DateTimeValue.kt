package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.DayNumbers
import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeText
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import odata.support.ByteCharBuffer
import odata.support.StringUtils

/**
 * A moment in time, stored in a year, month, day and time format, using nanoseconds for
 * higher precision of sub-second time values.
 */
class DateTimeValue : DataValue() {

    @JvmField
    var year: Int = 0

    /** 1 = January, 2 = February, ..., 12 = December. */
    @JvmField
    var month: Byte = 0

    /** 1 to 31. */
    @JvmField
    var day: Byte = 0

    /** 0 to 23 */
    @JvmField
    var hours: Byte = 0

    /** 0 to 59. */
    @JvmField
    var minutes: Byte = 0

    /** 0 to 59. */
    @JvmField
    var seconds: Byte = 0

    /**
     *
     * Specifies the sub-second fraction of seconds, in nanoseconds, (after the decimal point if the
     * time value is in seconds).  Valid values are from 0 to 999999999.
     */
    @JvmField
    var nanos: Int = 0

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.LOCAL_DATE_TIME

    /**
     * Returns the same instance, so changing a field of the result changes this value too.
     */
    public override fun copy(): DataValue {
        return this
    }

    public override fun equals(other: Any?): Boolean {
        return other is DateTimeValue && compareTimestamps(other) == 0
    }

    /**
     * Hashed from the formatted text, so values that format alike hash alike.
     */
    public override fun hashCode(): Int {
        return StringUtils.hashString(toString())
    }

    public override fun toString(): String {
        // Sizes the buffer by nanos precision: 0 when zero, 4 for whole milliseconds, 7 for whole
        // microseconds, otherwise 10. Example: nanos 5_000_000 gives 4.
        val fracCount = if (nanos == 0) 0 else if (nanos % 1_000_000 == 0) 4 else if (nanos % 1_000 == 0) 7 else 10
        val text = ByteCharBuffer(fracCount + 18, 1)
        DateTimeText.appendDate(text, year, month, day)
        text.appendChar('T')
        val hours = this.hours
        val minutes = this.minutes
        val seconds = this.seconds
        val nanos = this.nanos
        DateTimeText.appendTwoDigits(text, hours)
        text.appendChar(':')
        DateTimeText.appendTwoDigits(text, minutes)
        text.appendChar(':')
        DateTimeText.appendTwoDigits(text, seconds)
        DateTimeText.appendFraction(text, nanos)
        return text.toString()
    }

    /**
     * Calculates the difference in fractional days between this date and time value and the specified
     * date and time value.
     *
     * @param t a date and time to be subtracted from this
     */
    public fun differenceInDays(t: DateTimeValue): Double {
        // Seconds from the date part plus the time of day; nanos are added separately below.
        val diffDays = DayNumbers.of(this.year, this.month, this.day) * 86400L +
            (this.minutes * 60 + this.hours * 3600 + this.seconds)

        val offset = DayNumbers.of(t.year, t.month, t.day) * 86400L +
            (t.minutes * 60 + t.hours * 3600 + t.seconds)

        // Example: a difference of 43200 seconds gives 0.5 days; a nanos difference of 500_000_000
        // adds 0.5 / 86400.
        return (diffDays - offset) / 86400.0 + (this.nanos - t.nanos) / (86400.0 * 1_000_000_000.0)
    }

    public fun compareTimestamps(target: DateTimeValue) : Int {
        val comparison = differenceInDays(target)
        // Equal only when the difference is exactly 0.0.
        return if (comparison < 0.0) -1 else if (comparison == 0.0) 0 else 1
    }

    public companion object {
        /** Reference date and time 2000-01-01T00:00:00. */
        @JvmField
        public val REFERENCE_TIMESTAMP: DateTimeValue = DateTimeValues.of(2000, 1, 1, 0, 0, 0, 0)

        /**
         * Holds one separate value per thread.
         */
        @JvmField
        public val THREAD_CALENDAR = ThreadLocal<Any>()
    }
}
