package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.support.ByteCharBuffer

/** The OData client's date and time text helpers (not an ML Kit class). */
object DateTimeText {
    private fun pad(buffer: ByteCharBuffer, value: Int, width: Int) =
        buffer.appendString(value.toString().padStart(width, '0'))

    /** Two digits, as for a month, day, hour, minute or second. */
    @JvmStatic fun appendTwoDigits(buffer: ByteCharBuffer, value: Int) = pad(buffer, value, 2)

    @JvmStatic fun appendTwoDigits(buffer: ByteCharBuffer, value: Byte) = appendTwoDigits(buffer, value.toInt())

    /** A year of at least four digits. */
    @JvmStatic fun appendYear(buffer: ByteCharBuffer, year: Int) = pad(buffer, year, 4)

    /** yyyy-MM-dd; a negative year is written as '-' and its magnitude. */
    @JvmStatic fun appendDate(buffer: ByteCharBuffer, year: Int, month: Int, day: Int) {
        if (year < 0) buffer.appendChar('-')
        appendYear(buffer, if (year < 0) -year else year)
        buffer.appendChar('-')
        appendTwoDigits(buffer, month)
        buffer.appendChar('-')
        appendTwoDigits(buffer, day)
    }

    @JvmStatic fun appendDate(buffer: ByteCharBuffer, year: Int, month: Byte, day: Byte) = appendDate(buffer, year, month.toInt(), day.toInt())

    /** The fraction of a second: nothing for 0, else '.' and the nanoseconds without trailing zeros. */
    @JvmStatic fun appendFraction(buffer: ByteCharBuffer, nanos: Int) {
        if (nanos == 0) return
        buffer.appendChar('.')
        buffer.appendString(nanos.toString().padStart(9, '0').trimEnd('0'))
    }
}
