/*
 * A signed duration of years and months. It is compared after folding surplus months into years
 * and written as ISO 8601 style text such as -P1Y3M.
 */
package odata.query

import odata.support.ByteCharBuffer
import odata.support.StringUtils

class DurationValue : DataValue() {

    var sign = 0.toByte()
    var years = 0
    var months = 0

    override fun getDataType(): EdmTypeDescriptor {
        return EdmKinds.DURATION
    }

    fun compare(value: DurationValue): Int {
        // Sign decides first, so a sign of -1 sorts below a sign of 0 or 1 whatever the years and
        // months are.
        val delta = sign - value.sign
        if (delta != 0) return delta
        // normalize surplus months into years before comparing
        val left = createDuration(sign.toInt(), months / 12 + years, months % 12)
        val right = createDuration(value.sign.toInt(), value.months / 12 + value.years, value.months % 12)
        val yearDelta = left.years - right.years
        if (yearDelta != 0) return yearDelta
        return left.months - right.months
    }

    override fun hashCode(): Int {
        return StringUtils.hashOf(toString())
    }

    override fun equals(other: Any?): Boolean {
        return (other is DurationValue) && (compare(other) == 0)
    }

    override fun copy(): DataValue {
        // Returns this same instance, so setting a field on the copy also changes the original.
        return this
    }

    override fun toString(): String {
        val buffer = ByteCharBuffer(1, 0.toByte())
        if (sign == (-1).toByte()) buffer.appendChar('-')
        buffer.appendChar('P')
        if (years != 0) {
            buffer.appendString(years.toString())
            buffer.appendChar('Y')
        }
        if (months != 0) {
            buffer.appendString(months.toString())
            buffer.appendChar('M')
        }
        // here we handle zero cases
        val uri = buffer.toString()
        var s = uri
        // With no years and no months only P or -P is built, and both become P0M, so a negative
        // zero prints like ZERO.
        if ((s.length == 1) && (s.compareTo("P") == 0)) s = "P0M"
        if ((s.length == 2) && (s.compareTo("-P") == 0)) s = "P0M"
        return s
    }

    companion object {
        val ZERO = createDuration(0, 0, 0)

        /** A duration of sign, years and months. */
        fun createDuration(sign: Int, years: Int, months: Int): DurationValue = DurationValue().also {
            it.sign = sign.toByte()
            it.years = years
            it.months = months
        }
    }
}
