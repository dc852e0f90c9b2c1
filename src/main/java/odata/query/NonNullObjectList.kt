/*
 * Holds objects in an untyped list. add delegates to addObject. get turns a stored null into a
 * CastException with a message instead of returning it. Iteration goes through WrappedList.
 */
package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.support.WrappedList

class NonNullObjectList internal constructor(capacity: Int) : ValueCollection(capacity), Iterable<Any> {
    /** Appends an item (addObject). */
    fun add(item: Any) = addObject(item)


    fun addObject(item: Any) {
        untypedList.add(item)
    }

    operator fun get(i: Int): Any {
        val item = untypedList[i]
        return item ?: throw CastException()
            .also { it.message = "Cannot cast null value to non-nullable object." }
    }

    override fun iterator(): Iterator<Any> {
        return WrappedList<Any>(this).iterator()
    }

    companion object {
        internal val EMPTY = NonNullObjectList(Int.MIN_VALUE)
    }
}
