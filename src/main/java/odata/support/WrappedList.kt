/*
 * Adapts a backing store to a mutable Kotlin list. In mode 0 the store is a ValueCollection: get,
 * set and add pass elements through the toExternal and toInternal hooks, which subclasses
 * override. In mode 1 the store is an ArrayList seen back to front, and the two index helpers at
 * the end map view indexes to backing indexes; the hooks are not applied there. Iterators and
 * clear rest on inherited AbstractMutableList code, which reaches the store through get, set and
 * removeAt.
 */
package odata.support

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import com.sap.cloud.mobile.kotlin.odata.core.ListIndexException
import odata.query.EntitySetList
import odata.query.ValueCollection

// Mode 0 wraps a ValueCollection, mode 1 is a reversed view of an ArrayList.
@Suppress("UNCHECKED_CAST")
open class WrappedList<T> : AbstractMutableList<T> {
    val backing: Any

    val mode: Int

    constructor(list: ValueCollection) : super() {
        this.mode = 0
        this.backing = list
    }

    /**
     * Kind 1 shares the given ArrayList as a reversed view. Any other kind copies the items into a
     * new EntitySetList and behaves like the ValueCollection constructor.
     */
    constructor(items: ArrayList<Any?>, kind: Int) : super() {
        this.mode = if (kind == 1) 1 else 0
        when (kind) {
            1 -> {
                this.backing = items
            }
            else -> {
                val list = EntitySetList(items.size)
                for (item in items) {
                    list.untypedList.add(item)
                }
                this.backing = list
            }
        }
    }

    /**
     * An EntitySetList store is returned as it is. Any other collection is copied item by item
     * into a new EntitySetList, which shareStorage then ties to the source.
     */
    open fun toPrimitiveList() : EntitySetList {
        val value = backing as ValueCollection
        if (value is EntitySetList) {
            return value
        }
        else {
            EntitySetList.NONE
            val size = value.untypedList.items.size
            val result = EntitySetList(size)
            for (index in 0 until size) {
                val item = value.untypedList[index]
                result.untypedList.add(item)
            }
            result.shareStorage(value, false)
            return result
        }
    }

    open fun toExternal(element: Any?): Any? {
        return element
    }

    open fun toInternal(element: Any?): Any? {
        return element
    }

    override fun listIterator(): MutableListIterator<T> {
        return when(mode) {
            1 -> super.listIterator(0)
            else -> super.listIterator()
        }
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return when(mode) {
            1 -> super.listIterator(index)
            else -> super.listIterator(index)
        }
    }

    /**
     * The element is converted before the mutability check, so a conversion failure surfaces
     * first. For example, with three items and index 1, the list grows to four, items 2 and 1 move
     * to slots 3 and 2, and the value lands in slot 1. With index 3 the shift loop is empty and
     * the value is appended. Indexes outside 0 to count throw ListIndexException.
     */
    final override fun add(index: Int, element: T) {
        when(mode) {
            0 -> {
                val list = (backing as ValueCollection).untypedList
                val value = toInternal(element)
                if (!list.mutable) {
                    throw ImmutableException()
                }
                val count = list.items.size
                if (index >= 0 && index <= count) {
                    val newCount = count + 1
                    val moved = count - index
                    // Grow by one, shift the tail right, then store the new element.
                    list.add(null)
                    for (step in 1..moved) {
                        list.set(newCount - step, list[count - step])
                    }
                    list.set(index, value)
                    return
                }
                val error: ExceptionBase = ListIndexException()
                error.message = StringUtils.concat3(StringUtils.concat("insertAt: index = ", index.toString()), ", length = ", count.toString())
                throw error
            }
            else -> {
                (backing as ArrayList<T>).add(reversePositionIndex(index), element)
            }
        }
    }

    /** The size, under the short name the app's remote services call. */
    fun b(): Int = size

    final override val size: Int
        get() = when(mode) {
            0 -> (backing as ValueCollection).untypedList.items.size
            else -> (backing as ArrayList<*>).size
        }

    /**
     * Mode 0 uses the inherited clear, which removes the elements through removeAt.
     */
    override fun clear() {
        when(mode) {
            1 -> (backing as ArrayList<*>).clear()
            else -> super.clear()
        }
    }

    final override fun get(index: Int): T {
        return when(mode) {
            0 -> toExternal((backing as ValueCollection).untypedList[index]) as T
            else -> (backing as ArrayList<T>).get(reverseElementIndex(index))
        }
    }

    /**
     * In mode 1, iteration goes through a list iterator and so through get, which keeps the
     * reversed order.
     */
    override fun iterator(): MutableIterator<T> {
        return when(mode) {
            1 -> super.listIterator(0)
            else -> super.iterator()
        }
    }

    /**
     * In mode 0 the element is read through get before it is removed, so the returned value is
     * already converted by toExternal.
     */
    final override fun removeAt(index: Int): T {
        return when(mode) {
            0 -> {
                val first = get(index)
                (backing as ValueCollection).untypedList.removeAt(index,)
                first
            }
            else -> {
                (backing as ArrayList<T>).removeAt(reverseElementIndex(index))
            }
        }
    }

    final override fun set(index: Int, element: T): T {
        return when(mode) {
            0 -> {
                val first = get(index)
                (backing as ValueCollection).untypedList.set(index, toInternal(element),)
                first
            }
            else -> {
                (backing as ArrayList<T>).set(reverseElementIndex(index), element)
            }
        }
    }
}

/** The backing position of element [index] in a reversed view of this list. */
private fun List<*>.reverseElementIndex(index: Int): Int {
    // For example, with three backing items, view index 0 reads backing index 2. Indexes outside
    // the list throw before any access.
    if (index !in 0..lastIndex) throw IndexOutOfBoundsException("Element index $index must be in range [0..$lastIndex].")
    return lastIndex - index
}

/** The backing position of insertion point [index] in a reversed view of this list. */
private fun List<*>.reversePositionIndex(index: Int): Int {
    // For example, a backing [a, b, c], seen as [c, b, a], turns view position 0 into backing
    // position 3, so the new element comes first in the view.
    if (index !in 0..size) throw IndexOutOfBoundsException("Position index $index must be in range [0..$size].")
    return size - index
}

/** A list view of the items of [list]. */
fun applyList(list: ValueCollection): WrappedList<Any?> = WrappedList(list)
