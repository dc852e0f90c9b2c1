package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.DayNumbers
import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeText
import com.google.mlkit.common.sdkinternal.LocalDates
import odata.support.ByteCharBuffer
import odata.support.StringUtils

/**
 * A calendar date, stored in a day-based format (year, month, day of month),
 * containing only the year, month and day of month to identify a specific day.
 */
class LocalDate : DataValue() {

    @JvmField
    var year: Int = 0

    /** 1 = January, 2 = February, ..., 12 = December. */
    @JvmField
    var month: Byte = 0

    /** 1 to 31. */
    @JvmField
    var day: Byte = 0

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.LOCAL_DATE

    /**
     * Returns the same instance, not a new one, so changing a field of the result changes this
     * value too.
     */
    public override fun copy(): DataValue {
        return this
    }

    public override fun equals(other: Any?): Boolean {
        return other is LocalDate && compareDates(other) == 0
    }

    /**
     * Hashed from the formatted text, so dates with the same year, month and day hash alike.
     */
    public override fun hashCode(): Int {
        return StringUtils.hashString(toString())
    }

    public override fun toString(): String {
        val text = ByteCharBuffer(10 /* 'yyyy-MM-dd' */, 1)
        val year = year
        val month = month
        val day = day
        // A negative year is written as '-' followed by its magnitude.
        if (year < 0) {
            text.appendChar('-')
            DateTimeText.appendYear(text, -year)
        } else {
            DateTimeText.appendYear(text, year)
        }
        text.appendChar('-')
        DateTimeText.appendTwoDigits(text, month)
        text.appendChar('-')
        DateTimeText.appendTwoDigits(text, day)
        return text.toString()
    }

    /**
     * Gets a [Int] representing the day of the week,
     * where Monday is 1, Tuesday is 2, and Sunday is 7.
     */
    internal fun getDayOfWeek(): Int {
        val year = year
        val month = month
        val day = day
        // months counted from March, so that February is the last month of the year
        val shiftedMonth = (month + 9) % 12
        val shiftedYear = year - shiftedMonth / 10
        return ((shiftedYear * 365L + shiftedYear / 4 + (shiftedYear / 400 - shiftedYear / 100) +
            (day - 1 + (shiftedMonth * 306 + 5) / 10) + 2L) % 7L).toInt() + 1
    }

    public fun plusDays(daysToAdd: Int): LocalDate {
        // Adding zero days returns this instance instead of a new one.
        if (daysToAdd == 0) {
            return this
        }
        return DayNumbers.toLocalDate(DayNumbers.of(year, month, day) + daysToAdd)
    }

    public fun compareDates(target: LocalDate): Int {
        // Only the sign of the difference is used; equal dates give 0.
        val comparison: Double = (DayNumbers.of(year, month, day) - DayNumbers.of(target.year, target.month, target.day)).toDouble()
        return if (comparison < 0.0) -1 else if (comparison == 0.0) 0 else 1
    }

    public companion object {
        /** Reference date 2000-01-01. */
        @JvmField
        public val REFERENCE_DATE: LocalDate = LocalDates.of(2000, 1, 1)
    }
}
