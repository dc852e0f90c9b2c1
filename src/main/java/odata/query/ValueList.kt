package odata.query

import odata.support.WrappedList

/**
 * List of values of any kind, such as the items of a type.
 */
class ValueList(capacity: Int) : ValueCollection(capacity), Iterable<Any?> {

    override fun iterator(): Iterator<Any?> = WrappedList<Any?>(this).iterator()

    companion object {
        @JvmField
        val EMPTY = ValueList(Int.MIN_VALUE)
    }
}
