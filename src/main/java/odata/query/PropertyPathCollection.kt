package odata.query

import odata.support.StringUtils
import odata.support.WrappedList

class PropertyPathCollection(
    initialSize: Int
) : ValueCollection(initialSize), Iterable<DataPath2> {

    override fun iterator(): Iterator<DataPath2> {
        return WrappedList(this).iterator()
    }

    /**
     * Throws a cast error when the stored element is not a DataPath2, including when it is null.
     */
    fun get(i: Int): DataPath2 {
        val o = untypedList.get(i)
        if (o !is DataPath2) {
            throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.PropertyPath")
        }
        return o
    }

    fun add(item: DataPath2) {
        untypedList.add(item)
    }

    /**
     * Deep copy: every element is copied, and each copy must again be a DataPath2 or a cast error
     * is thrown.
     */
    override fun copy(): DataValue {
        val result = PropertyPathCollection(size())
        val count = size()
        for (i in 0 until count) {
            val item = get(i)
            val copied = item.copy()
            if (copied !is DataPath2) {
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
