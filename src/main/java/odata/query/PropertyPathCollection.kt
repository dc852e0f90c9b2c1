package odata.query

import odata.support.StringUtils
import odata.support.WrappedList

class PropertyPathCollection(
    initialSize: Int
) : ValueCollection(initialSize), Iterable<PropertyPath> {

    override fun iterator(): Iterator<PropertyPath> {
        return WrappedList<PropertyPath>(this).iterator()
    }

    /**
     * Throws a cast error when the stored element is not a PropertyPath, including when it is null.
     */
    fun get(i: Int): PropertyPath {
        val o = untypedList.get(i)
        if (o !is PropertyPath) {
            throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.PropertyPath")
        }
        return o
    }

    fun add(item: PropertyPath) {
        untypedList.add(item)
    }

    /**
     * Deep copy: every element is copied, and each copy must again be a PropertyPath or a cast error
     * is thrown.
     */
    override fun copy(): DataValue {
        val result = PropertyPathCollection(size())
        val count = size()
        for (i in 0 until count) {
            val item = get(i)
            val copied = item.copy()
            if (copied !is PropertyPath) {
                throw StringUtils.castError(copied, "com.sap.cloud.mobile.kotlin.odata.PropertyPath")
            }
            result.add(copied)
        }
        return result
    }

    companion object {
        const val ZERO = 0

        init {
            // instance built at class load; the result is not kept
            PropertyPathCollection(Int.MIN_VALUE)
        }
    }
}
