package odata.query

import com.google.android.gms.internal.mlkit_common.DayTimeDurations
import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeText
import odata.support.ByteCharBuffer
import odata.support.StringUtils.Companion.hashString

/**
 * Duration value made of a sign, days, hours, minutes, seconds and nanoseconds.
 */
class Duration2 : DataValue() {
    /**
     * Indicates sign of the representing duration value; -1 marks a negative duration.
     */
    var sign: Byte = 0
    /**
     * Indicates amount of days within a duration value.
     */
    var days: Int = 0
    /**
     * Indicates amount of hours within a duration value.
     */
    var hours: Int = 0
    /**
     * Indicates amount of minutes within a duration value.
     */
    var minutes: Int = 0
    /**
     * Indicates amount of seconds within a duration value.
     */
    var seconds: Int = 0
    /**
     * Indicates amount of nanoseconds within a duration value.
     */
    var nanos: Int = 0

    override fun equals(other : Any?) : Boolean {
        // Equality compares normalized fields, so 90 minutes equals 1 hour 30 minutes.
        return other is Duration2 && compare(other) == 0
    }

    override fun hashCode() : Int {
        return hashString(this.toString())
    }

    override fun copy() : DataValue {
        // Returns the same instance, so a change to the "copy" also changes the original.
        return this
    }

    override fun getDataType() : EdmTypeDescriptor {
        return EdmKinds.DURATION
    }

    fun compare(value : Duration2) : Int {
        // Sign decides first; magnitudes are compared only when the signs match. Byte subtraction
        // yields an Int here.
        var i = this.sign - value.sign
        if (i != 0) {
            return i
        }
        val a = this.normalize()
        val b = value.normalize()
        i = a.days - b.days
        if (i != 0) {
            return i
        }
        i = a.hours - b.hours
        if (i != 0) {
            return i
        }
        i = a.minutes - b.minutes
        if (i != 0) {
            return i
        }
        i = a.seconds - b.seconds
        if (i != 0) {
            return i
        }
        i = a.nanos - b.nanos
        return i
    }

    /**
     * Returns ISO-8601 lexical value of this duration.
     */
    override fun toString() : String {
        val y = ByteCharBuffer(1)
        // Only -1 prints a minus sign.
        if (this.sign.toInt() == -1)
            y.appendChar('-')

        y.appendChar('P')
        // Zero parts are left out, e.g. 2 days and 3 minutes gives "P2DT3M".
        if (days.toInt() != 0) {
            y.appendString(days.toString())
            y.appendChar('D')
        }

        if (hours != 0 || minutes != 0 || seconds != 0 || nanos != 0) {
            y.appendChar('T')
            if (hours != 0) {
                y.appendString(hours.toString())
                y.appendChar('H')
            }
            if (minutes != 0) {
                y.appendString(minutes.toString())
                y.appendChar('M')
            }
            // Seconds are written, even as 0, whenever nanos is nonzero.
            if (seconds != 0 || nanos != 0) {
                y.appendString(seconds.toString())
                if (nanos != 0) {
                    DateTimeText.appendFraction(y, nanos)
                }
                y.appendChar('S')
            }
        }
        // normalize to standard of "PT0S" wthiout sign.
        run {
            val x = y.toString()
            return if (x.length == 1 && x == "P" || x.length == 2 && x == "-P")
                "PT0S"
            else
                x
        }
    }

    /**
     * Performs a transformation of this value ensuring that each field is within its
     * normal range. E.g. [seconds] from 0 to 59 etc.
     */
    fun normalize() : Duration2 {
        // Example: nanos 1500000000 and seconds 59 give nanos 500000000, seconds 0 and one minute
        // carried. Kotlin % keeps the sign of the dividend, so negative fields give negative
        // remainders.
        val l = this.nanos.toLong()
        val i0 = (l % 1000000000).toInt()
        var k = (l / 1000000000).toInt()
        k += this.seconds
        val i1 = k % 60
        k = k / 60
        k += this.minutes
        val i2 = k % 60
        k = k / 60
        k += this.hours
        val i3 = k % 24
        k = k / 24
        k += this.days
        // Days take the remaining carry with no upper bound.
        val i4 = k
        return DayTimeDurations.of(this.sign, i4, i3, i2, i1, i0)
    }

    companion object {
        /**
         * Default assignable zero constant to avoid re-instantiating.
         */
        @JvmField val ZERO : Duration2 = DayTimeDurations.of(0, 0, 0, 0, 0, 0)

        /** A day-time duration of sign, days, hours, minutes, seconds and nanoseconds. */
        fun createDuration(sign: Int, days: Int, hours: Int, minutes: Int, seconds: Int, nanos: Int): Duration2 =
            DayTimeDurations.of(sign, days, hours, minutes, seconds, nanos)
    }
}
