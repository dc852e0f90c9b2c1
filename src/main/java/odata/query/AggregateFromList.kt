/*
 * Stores AggregateBinding entries in an untyped list, checks their type when they are read, and
 * builds copies that rebuild each binding field by field.
 */
package odata.query

import odata.support.StringUtils
import odata.support.applyList

class AggregateFromList internal constructor(capacity: Int) : ValueCollection(capacity), Iterable<Any?> {

    fun getAggregateFrom(i: Int): AggregateBinding {
        val item = untypedList[i]
        return if (item is AggregateBinding) {
            item
        } else {
            throw StringUtils.castException(item, "com.sap.cloud.mobile.kotlin.odata.AggregateFrom")
        }
    }

    override fun iterator(): Iterator<Any?> {
        return applyList(this).iterator()
    }

    public override fun copy(): DataValue {
        val nList = AggregateFromList(size)
        for (i in 0 until size) {
            val original = getAggregateFrom(i)
            // Only property and method carry over. Property is copied through its own copy, and a
            // null property stays null. The copy and the original share the same method reference.
            val cloneItem = AggregateBinding()
            cloneItem.property = original.property?.copy() as PropertyPathCollection?
            cloneItem.method = original.method
            nList.untypedList.add(cloneItem)
        }
        return nList
    }

    companion object {
        internal val EMPTY = AggregateFromList(Int.MIN_VALUE)
    }
}
