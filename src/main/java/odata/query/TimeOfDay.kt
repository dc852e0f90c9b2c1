/*
 * Holds a time of day as hour, minute, second and nanosecond fields, compares times by these
 * values, and prints them as hh:mm:ss text with an optional fraction.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeText
import com.sap.cloud.mobile.foundation.common.j
import odata.support.ByteCharBuffer
import odata.support.StringUtils

/**
 * Represents a time of day.
 */
class TimeOfDay : DataValue() {

    companion object {
        @JvmField val MIDNIGHT: TimeOfDay = j.k(0, 0, 0, 0)

        /** The time of day of hour (24 for the end of the day), minute, second and nanosecond. */
        fun createLocalTime(hour: Int, minute: Int, second: Int, nanos: Int): TimeOfDay = j.k(hour, minute, second, nanos)
    }

    @JvmField var hour: Byte = 0
    @JvmField var minute: Byte = 0
    @JvmField var second: Byte = 0
    @JvmField var nanos = 0

    /**
     * Returns the same instance, not a new one.
     */
    override fun copy(): DataValue = this

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.TIME_OF_DAY

    /**
     * Compares this time to another time.
     */
    fun compareTimes(value: TimeOfDay): Int {
        // The second and nanosecond differences are each scaled to days and added, and only the
        // sign counts: 10:00:00 against 09:59:59.5 gives 1/86400 minus 0.5/86400, which is
        // positive, so the result is 1.
        val d = (hour * 3600 + minute * 60 + second - (value.hour * 3600 + value.minute * 60 + value.second)) / 86400.0 + (nanos - value.nanos) / 86400000000000.0 //(24 * 60 * 60 * 1000 * 1000 * 1000)
        return if (d < 0.0) -1 else if (d == 0.0) 0 else 1
    }

    override fun equals(other: Any?): Boolean = other is TimeOfDay && compareTimes(other) == 0

    /**
     * Hashes the printed text rather than the fields.
     */
    override fun hashCode(): Int = StringUtils.hashOf(toString())

    /**
     * Returns this time as hours:minutes:seconds followed by the fraction, if any.
     */
    override fun toString(): String {
        val hour = hour
        val minute = minute
        val second = second
        val nanos = nanos
        // Sized for hh:mm:ss (8 chars) plus a dot and 3, 6 or 9 digits; nanos 250000000 is a
        // multiple of 1000000, so this gives 4.
        val fractionLength: Int = if (nanos == 0) 0 else if (nanos % 1000000 == 0) 4 else if (nanos % 1000 == 0) 7 else 10
        val buffer = ByteCharBuffer((8 + fractionLength), 1)
        DateTimeText.appendTwoDigits(buffer, hour)
        buffer.appendChar(':')
        DateTimeText.appendTwoDigits(buffer, minute)
        buffer.appendChar(':')
        DateTimeText.appendTwoDigits(buffer, second)
        DateTimeText.appendFraction(buffer, nanos)
        return buffer.toString()
    }
}
