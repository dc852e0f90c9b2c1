package odata.query

import odata.support.WrappedList

/**
 * List of metadata items (types or properties) copied out of a map.
 */
class PropertyCollection(capacity: Int) : ValueCollection(capacity), Iterable<Any?> {

    override fun iterator(): Iterator<Any?> = WrappedList<Any?>(this).iterator()

    companion object {
        @JvmField
        val EMPTY = PropertyCollection(Int.MIN_VALUE)
    }
}
