/*
 * Base of the typed lists: each holds an untyped list whose item order and equality come from the
 * overridable defaultComparer and defaultKeyFactory when storage is installed. Size, removal,
 * sorting and clearing work directly on that list, and lock marks it read-only so that clear and
 * removeRange then throw.
 */
package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import odata.support.UntypedList
import odata.support.ValueMatcher

@Suppress("NOTHING_TO_INLINE")
abstract class ValueCollection internal constructor(
    sizeHint: Int
) : DataValue() {

    /** The collection type of this value, when it has been given one. */
    @JvmField
    var typeDescriptor: EdmTypeDescriptor? = null

    public override fun getDataType(): EdmTypeDescriptor = typeDescriptor ?: DataTypes.LIST_TYPE

    @JvmField
    internal var untypedList: UntypedList = UntypedList.EMPTY

    init {
        // Int.MIN_VALUE skips allocation, leaving UntypedList.EMPTY in place without setting its
        // comparer or equality here.
        if (sizeHint != Int.MIN_VALUE) {
            setUntypedList(UntypedList(sizeHint, 0))
        }
    }

    internal val isNotEmpty: Boolean get() = untypedList.items.size != 0
    public val isEmpty: Boolean get() = untypedList.items.size == 0
    @JvmName("isEmptyList") public fun isEmpty(): Boolean = isEmpty
    @JvmName("isNotEmptyList") public fun isNotEmpty(): Boolean = isNotEmpty

    /** The collection's type (getDataType), as the online provider names it. */
    public fun listType(): EdmTypeDescriptor = getDataType()

    public open fun defaultComparer(): ValueComparator {
        return ValueComparator.DATA_VALUE
    }

    public open fun defaultKeyFactory(): ValueMatcher {
        return DataEquality.deep
    }

    internal fun lock() {
        val list = untypedList
        // Locking is one-way: nothing here sets mutable back to true.
        if (list.mutable) {
            list.mutable = false
        }
    }

    public val size: Int get() = untypedList.items.size

    public fun size(): Int = untypedList.items.size

    public fun removeLast() {
        return untypedList.removeAt(untypedList.items.size - 1)
    }

    public fun removeAt(index:Int) {
        return untypedList.removeAt(index)
    }

    public fun removeRange(startIndex: Int, endExclusive: Int) {
        val list = untypedList
        if (!list.mutable) {
            throw ImmutableException()
        }
        // Both ends are clamped by the list before use; a range that is empty or reversed after
        // clamping removes nothing.
        val start = list.clampStart(startIndex)
        val end = list.clampEnd(endExclusive)
        if (start >= end) {
            return
        }
        list.items.subList(start, end).clear()
    }

    //
    // Basic operations on the implementation
    //

    @Suppress("NOTHING_TO_INLINE")
    internal inline fun setUntypedList(untyped: UntypedList): Unit {
        this.untypedList = untyped
        // A list installed here takes its sort order and equality from this collection, which sort
        // later relies on.
        untyped.itemOrder = defaultComparer()
        untyped.equality = defaultKeyFactory()
    }

    @Suppress("NOTHING_TO_INLINE")
    public fun clear() {
        val list = untypedList
        if (!list.mutable) {
            throw ImmutableException()
        }
        list.items.clear()
    }

    @Suppress("NOTHING_TO_INLINE")
    public fun sort() {
        // Sorts by the comparer recorded on the list, set through setUntypedList unless something
        // has replaced it.
        var cmp = untypedList.itemOrder
        return untypedList.sort(cmp)
    }

    @Suppress("NOTHING_TO_INLINE")
    public fun sortWith(comparer: odata.support.ValueComparator) {
        return untypedList.sort(comparer)
    }

    @Suppress("NOTHING_TO_INLINE")
    public fun shareStorage(other: ValueCollection, resetOther: Boolean): Unit {
        // Either way both collections end up using the same list object, so later changes made
        // through one show in the other.
        if (resetOther) {
            other.untypedList = this.untypedList
        } else {
            this.untypedList = other.untypedList
        }
    }

    public override fun toString(): String {
        return untypedList.toString()
    }

}
