/*
 * Holds SortItem objects in an untyped list, checks their type when they are read, deep-copies
 * them and prints them as a JSON array.
 */
package odata.query

import odata.support.StringUtils
import odata.support.applyList

class SortItemList internal constructor(capacity: Int) : ValueCollection(capacity), Iterable<Any?> {

    fun getSortItem(i: Int): SortItem {
        val item = untypedList[i]
        return if (item is SortItem) {
            item
        } else {
            throw StringUtils.castException(item, "com.sap.cloud.mobile.kotlin.odata.SortItem")
        }
    }

    override fun iterator(): Iterator<Any?> {
        return applyList(this).iterator()
    }

    public override fun copy(): DataValue {
        val nList = SortItemList(size)
        for (i in 0 until size) {
            val original = getSortItem(i)
            val cloneItem = SortItem()
            // The value is copied through its own copy and the order is an enum constant, so edits
            // to the clone's value leave the original alone.
            cloneItem.value = original.value.copy()
            cloneItem.order = original.order
            nList.untypedList.add(cloneItem)
        }
        return nList
    }

    override fun toString(): String {
        val builder = StringList(size)
        for (i in 0 until size) {
            val sortItem = getSortItem(i)
            builder.add(sortItem.toString())
        }
        // The item strings are joined with commas and wrapped in brackets. For example, items
        // rendered as a and b give [a,b].
        val joined = builder.join(",", null)
        return "[" + joined + "]"
    }

    companion object {
        val EMPTY = SortItemList(Int.MIN_VALUE)
    }
}
