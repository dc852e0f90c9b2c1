package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import odata.support.TypedElementList

/**
 * A list of string values
 *
 * @constructor Constructs an empty string list given its initial capacity
 *
 * @param capacity capacity of this string list
 */
class StringList internal constructor(capacity: Int) : ValueCollection(capacity), Iterable<String> {
    /**
     * Returns a copy of a range of this list
     *
     * @param start     position in receiver where the copied list starts
     * @param maxLength upper bound of the copied range
     * @return Return copy of this string list
     */
    fun subList(start: Int, maxLength: Int): StringList {
        // Bounds are clamped, so out-of-range values copy a shorter range rather than failing.
        val untypedList = untypedList
        val fromIndex = untypedList.clampEnd(start)
        val toIndex = untypedList.clampStart(maxLength)
        // Capacity is set to the exact number of copied elements.
        val result = StringList(toIndex - fromIndex)
        result.untypedList.addRange(untypedList, fromIndex, toIndex)
        return result
    }

    /**
     * Returns a copy of this string list
     *
     * @return Copy of this string list
     */
    override fun copy(): StringList = subList(0, Int.MAX_VALUE)

    /**
     * Copies a filtered subset of receiver
     *
     * @return Copy receiver without empty strings
     */
    fun withoutEmpty(): StringList {
        // Starts small and grows; the final size is not known until filtering ends.
        val result = StringList(4)
        for (i in 0 until size) {
            val s = this[i]
            if (s.isNotEmpty()) {
                result.add(s)
            }
        }
        return result
    }

    /**
     * Elements are stored in untyped form and converted on every read and write.
     */
    operator fun get(index: Int): String = StringValues.valueOf(untypedList[index])

    operator fun set(index: Int, value: String) {
        untypedList[index] = StringValues.of(value)
    }

    /**
     * Determine if this list contains a certain element
     *
     * @param item string value
     * @return `true` if this list contains `item`, `false` otherwise
     */
    operator fun contains(item: String): Boolean {
        // The item is converted the same way as stored elements, so indexOf compares like with
        // like.
        return untypedList.indexOf(StringValues.of(item)) != -1
    }

    override fun iterator(): Iterator<String> = TypedElementList<String>(this, 2).iterator()

    /**
     * Add a string value to this list
     *
     * @param item The item that is to be added to the list
     */
    /** The items (untypedList), as the provider copies them. */
    val items: odata.support.UntypedList get() = untypedList

    fun add(item: String) {
        untypedList.add(StringValues.of(item))
    }

    /**
     * Returns the default comparer for string values.
     *
     * @return comparer for string values
     */
    override fun defaultComparer(): ValueComparator = ValueComparator.STRING

    /**
     * Returns the string representation of the list joining separated by a
     * separator.
     *
     * @param separator the sequence used to separate elements
     * @param terminator the sequence added to the end of the created string if the list is not empty
     * @return string representation of the list
     */
    fun join(separator: String, terminator: String? = null): String {
        // The exact length is summed first so the buffer is sized once. For ["a", "bc"], separator
        // ", " and terminator ";": 1 + 2 + 2 + 1 = 6, giving "a, bc;".
        val count = size
        var totalLength = 0
        for (i in 0 until count) {
            totalLength += get(i).length
        }
        // n elements need n - 1 separators.
        if (count > 1) {
            totalLength += (count - 1) * separator.length
        }
        // The terminator counts only when there is at least one element. An empty list or a null
        // terminator adds nothing.
        if (count > 0 && terminator != null) {
            totalLength += terminator.length
        }
        val result = ByteCharBuffer(totalLength, 1)
        for (idx in 0 until count) {
            val entry: String = get(idx)
            if (idx > 0) {
                result.appendString(separator)
            }
            result.appendString(entry)
        }
        // This must match the length count above.
        if (count > 0 && terminator != null) {
            result.appendString(terminator)
        }
        return result.toString()
    }

    /**
     * Returns a copy of receiver with each string passed through
     * [StringUtils.unescape].
     *
     * @return List of unescaped strings
     */
    fun unescapeAll(): StringList {
        val result = StringList(4)
        for (index in 0 until size) {
            result.add(StringUtils.unescape(get(index)))
        }
        return result
    }

    /**
     * Returns the first value in this list
     *
     * @return first value in this list
     */
    fun toText(): String = StringValues.valueOf(untypedList.first)

    companion object {
        val EMPTY = StringList(Int.MIN_VALUE)
    }
}
