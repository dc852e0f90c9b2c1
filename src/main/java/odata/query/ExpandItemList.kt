/*
 * Collects ExpandItem objects in an untyped list, checks their type when they are read, and copies
 * them into a new list of the same size.
 */
package odata.query

import odata.support.StringUtils
import odata.support.applyList

class ExpandItemList internal constructor(capacity: Int) : ValueCollection(capacity), Iterable<Any?> {

    fun addExpandItem(item: ExpandItem) {
        untypedList.add(item)
    }

    fun getExpandItem(i: Int): ExpandItem {
        val item = untypedList[i]
        return if (item is ExpandItem) {
            item
        } else {
            throw StringUtils.castException(item, "com.sap.cloud.mobile.kotlin.odata.ExpandItem")
        }
    }

    override fun iterator(): Iterator<Any?> {
        return applyList(this).iterator()
    }

    public override fun copy(): DataValue {
        // Each copied ExpandItem is a new object, but path and query are the same references as in
        // the original. A change made to a shared DataQuery therefore shows in both lists.
        val memFun = { obj: ExpandItem ->
            ExpandItem().also {
                it.path = obj.path
                it.query = obj.query
            }
        }
        val nList = ExpandItemList(size)
        for (i in 0 until size) {
            nList.addExpandItem(memFun(getExpandItem(i)))
        }
        return nList
    }

    companion object {
        val EMPTY = ExpandItemList(Int.MIN_VALUE)
    }
}
