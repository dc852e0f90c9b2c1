/*
 * A list that accepts only Transformation items, kept in untypedList, with a deep copy.
 */
package odata.query

import odata.support.StringUtils
import odata.support.WrappedList

class TransformValueCollection(
    initialSize: Int
) : ValueCollection(initialSize), Iterable<Transformation> {

    override fun iterator(): Iterator<Transformation> {
        return WrappedList<Transformation>(this).iterator()
    }

    fun get(i: Int): Transformation {
        val o = untypedList.get(i)
        // A null element fails this check too, so get throws a cast error for it.
        if (o !is Transformation) {
            throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.TransformValue")
        }
        return o
    }

    fun add(item: Transformation) {
        untypedList.add(item)
    }

    /**
     * Each element is copied, and every copy must again be a Transformation or a cast error is
     * thrown.
     */
    override fun copy(): DataValue {
        val result = TransformValueCollection(size())
        val count = size()
        for (i in 0 until count) {
            val item = get(i)
            val copied = item.copy()
            if (copied !is Transformation) {
                throw StringUtils.castError(copied, "com.sap.cloud.mobile.kotlin.odata.TransformValue")
            }
            result.add(copied)
        }
        return result
    }

    companion object {
        /**
         * The shared EMPTY instance, built with Int.MIN_VALUE as its size in the same way as the
         * other collections' EMPTY.
         */
        val EMPTY = TransformValueCollection(Int.MIN_VALUE)
    }
}
