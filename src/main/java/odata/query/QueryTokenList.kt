/*
 * Keeps primitive query tokens in the untyped list of a ValueCollection and casts each read back
 * to PrimitiveValue, failing with a cast error otherwise. join and findIndices read through these
 * casts, subList copies the untyped list directly, and iteration goes through a WrappedList view.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import odata.support.WrappedList

class QueryTokenList(capacity: Int) : ValueCollection(capacity), Iterable<PrimitiveValue> {
    fun add(item: PrimitiveValue) {
        untypedList.add(item)
    }

    fun getLast(): PrimitiveValue {
        val last = untypedList.last
        if (last !is PrimitiveValue) {
            throw StringUtils.castError(last, "com.sap.cloud.mobile.kotlin.odata.QueryToken")
        }
        return last
    }

    operator fun get(ord: Int): PrimitiveValue {
        val item = untypedList.get(ord)
        if (item !is PrimitiveValue) {
            throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.QueryToken")
        }
        return item
    }

    /**
     * GUID tokens are left out, and the delimiter goes only between written tokens. Example: [a,
     * guid, b] joined with a comma gives a,b.
     */
    fun join(delim: String): String {
        val buffer = ByteCharBuffer(1, 0.toByte())
        var first = true
        for (i in 0 until size()) {
            val item = get(i)
            if (item.isGuid()) {
                continue
            }
            if (first) {
                first = false
            } else {
                buffer.appendString(delim)
            }
            buffer.appendString(item.toString())
        }
        return buffer.toString()
    }

    /**
     * Scans from startIndex, or from 0 when it is null, and matches tokens of the same kind whose
     * value has the same length and compares equal. single stops at the first hit. Example: [x, y,
     * x] with needle x gives [0, 2], with startIndex 1 gives [2], and with single gives [0].
     */
    fun findIndices(needle: PrimitiveValue, single: Boolean, startIndex: Int?): IntList {
        var result = IntList(4)
        val n = size()
        var i = if (startIndex == null) 0 else startIndex
        var first = true
        while (true) {
            if (first) first = false else i++
            if (i >= n) break
            if (needle.kind != get(i).kind) {
                continue
            }
            val left = needle.value
            val right = get(i).value
            if (left.length != right.length || left.compareTo(right) != 0) {
                continue
            }
            result.untypedList.add(Int32Values.of(i))
            if (single) break
        }
        return result
    }

    /**
     * The new list's capacity is the span between the adjusted bounds, and addRange copies that
     * range.
     */
    fun subList(startIndex: Int, endIndex: Int): QueryTokenList {
        val u = untypedList.clampEnd(startIndex)
        val v = untypedList.clampStart(endIndex)
        val result = QueryTokenList(v - u)
        result.untypedList.addRange(untypedList, u, v)
        return result
    }

    override fun iterator(): Iterator<PrimitiveValue> {
        return WrappedList<PrimitiveValue>(this).iterator()
    }

    companion object {
        val EMPTY = QueryTokenList(Int.MIN_VALUE)
    }
}
