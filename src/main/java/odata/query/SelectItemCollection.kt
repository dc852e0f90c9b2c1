/*
 * Typed list of SelectItem values kept in the inherited untyped storage, with casting reads,
 * copying and iteration.
 */
package odata.query

import odata.support.StringUtils
import odata.support.WrappedList

/**
 * A list of [SelectItem] values.
 */
class SelectItemCollection internal constructor(sizeHint: Int) : ValueCollection(sizeHint), Iterable<SelectItem> {

    internal fun addItem(item: SelectItem) {
        untypedList.add(item)
    }
    internal fun getItem(slotIndex: Int): SelectItem {
        val entity: Any? = untypedList.get(slotIndex)
        // Reading a slot that holds anything other than a SelectItem throws a cast error naming
        // the expected type.
        if (entity !is SelectItem) {
            throw StringUtils.cannotCast(entity, "com.sap.cloud.mobile.kotlin.odata.SelectItem")
        }
        return entity
    }

    /**
     * Builds a new list holding the same items; the SelectItem objects themselves are shared, not
     * copied.
     */
    public override fun copy() : SelectItemCollection {
        val copyCollection = SelectItemCollection(size)
        val count = size
        for (index in 0 until count) {
            copyCollection.addItem(getItem(index))
        }
        return copyCollection
    }

    public override operator fun iterator(): Iterator<SelectItem> {
        val itemList: WrappedList<SelectItem> = WrappedList(
            this
        )
        return itemList.iterator()
    }

    public companion object {
        /** The single EMPTY instance. */
        @JvmField
        internal val EMPTY: SelectItemCollection = SelectItemCollection(Int.MIN_VALUE)
    }
}
