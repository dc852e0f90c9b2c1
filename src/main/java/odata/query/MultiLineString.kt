/*
 * Keeps line strings in the inherited item list, reads each back with a type check, and builds
 * from them a Well-Known Text string or a deep copy.
 */
package odata.query

import odata.support.ByteCharBuffer
import util.CoreUtils
import util.ValueIterable

/**
 * Represents an array of line string coordinates.
 */
class MultiLineString constructor (capacity: Int) : ValueCollection(capacity), Iterable<LineStringCoordinates> {

    /**
     * Each line's text from toWkt(false) goes inside one pair of parentheses after the
     * MultiLineString tag, with the lines joined by commas.
     */
    fun toWkt(): String {
        val buffer = ByteCharBuffer(1, 0.toByte())
        buffer.appendString("MultiLineString")
        buffer.appendString("(")
        val parts = StringList(size())
        val w = size()
        for (i in 0 until w) {
            val line = getLineString(i)
            parts.add(line.toWkt(false))
        }
        buffer.appendString(parts.join(",", null))
        buffer.appendString(")")
        return buffer.toString()
    }

    fun getLineString(i: Int): LineStringCoordinates  {
        val o = items.get(i)
        // Any other element, null included, ends in the cast error.
        if (o !is LineStringCoordinates) {
            throw CoreUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.LineStringCoordinates")
        }
        return o
    }

    override fun iterator(): Iterator<LineStringCoordinates> = ValueIterable<LineStringCoordinates>(this).iterator()

    override fun copy(): DataValue {
        val copy: ValueCollection = MultiLineString(size())
        val w = size()
        for (i in 0 until w) {
            val line = getLineString(i)
            // The cast fails with ClassCastException if a line's copy is not
            // LineStringCoordinates.
            val lineCopy = line.copy() as LineStringCoordinates
            copy.items.add(lineCopy)
        }
        return copy
    }

    companion object {
        @JvmField val EMPTY = MultiLineString(Int.MIN_VALUE)
    }
}
