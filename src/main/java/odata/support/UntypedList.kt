package odata.support

import com.google.android.gms.internal.mlkit_vision_document_scanner.i
import com.sap.cloud.mobile.kotlin.odata.core.EmptyListException
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import com.sap.cloud.mobile.kotlin.odata.core.ListIndexException
import com.sap.cloud.mobile.kotlin.odata.core.NotUniqueException
import odata.query.DataValue

/**
 * Growable list of nullable values. Once mutable is false, every mutator throws
 * ImmutableException. count is the item count, not the capacity.
 */
class UntypedList(capacity: Int, count: Int) {
    var mutable: Boolean = true
    val items: ArrayList<Any?>

    /** The items (items), as the provider reads them. */
    val elements: ArrayList<Any?> get() = items
    var equality: ValueMatcher = ValueMatcher.DEFAULT

    var itemOrder: ValueComparator = ValueComparator.DEFAULT

    val count: Int
        get() = items.size

    init {
        // Capacity is at least 1 and at least count. For example, (0, 3) reserves 3 slots and
        // fills them with nulls.
        val minCapacity: Int = if (capacity > 1) capacity else 1
        items = ArrayList<Any?>(if (count > minCapacity) count else minCapacity)

        if (count >= 0) {
            // Add required number of default values.
            for (index in 0 until count) {
                this.add(null)
            }
        } else {
            StringUtils.fail("new UntypedList: negative repeat count (" + count.toString() + ")!")
        }
    }

    fun add(value: Any?) {
        if (!mutable) {
            throw ImmutableException()
        }

        items.add(value)
    }

    fun addAll(list: UntypedList) {
        val first = 0
        val limit = list.count
        addRange(list, first, limit)

    }

    fun addRange(list: UntypedList, startIndex: Int, limit: Int) {
        if (!mutable) {
            throw ImmutableException()
        }

        // Negative bounds count back from the source's end and are clamped to 0..count. For
        // example, addRange(l, -2, l.count) copies the last two items. If start >= end, nothing is
        // copied.
        val start: Int = list.clampStart(startIndex)

        val end: Int = list.clampEnd(limit)

        ensureCapacities(count + (end - start))
        for (index in start until end) {
            this.add(list[index])
        }
    }

    /** The first index of a range (clampStart) and its end (clampEnd), as the coordinate lists copy them. */
    fun startIndex(requestedStart: Int): Int = clampStart(requestedStart)
    fun endIndex(requestedEnd: Int): Int = clampEnd(requestedEnd)

    fun clampStart(requestedStart: Int): Int {
        val start: Int

        // With count 5: -2 gives 3, -9 gives 0, and 7 gives 5.
        if (requestedStart < 0) {
            // Start relative to end of list.
            val backtrack: Int = count + requestedStart
            start = if (backtrack > 0) backtrack else 0
        } else {
            // Start from beginning of list.
            start = if (count < requestedStart) count else requestedStart
        }
        return start
    }

    fun clampEnd(requestedEnd: Int): Int {
        val end: Int

        if (requestedEnd < 0) {
            // End relative to end of list.
            val backtrack: Int = count + requestedEnd
            end = if (backtrack > 0) backtrack else 0
        } else {
            // End counted from beginning of list.
            end = if (count < requestedEnd) count else requestedEnd
        }
        return end
    }

    /** The first item (first), in the call form XmlElement uses. */
    fun first(): Any? = items.firstOrNull()

    val first: Any?
        get() {
            if (count == 0)
                throw EmptyListException("first")
            return this[0]
        }

    operator fun get(index: Int): Any? {
        if (index < 0 || index >= count) {
            throw ListIndexException("get: index = $index, length = $count")
        }

        return items[index]
    }

    fun indexOf(item: DataValue): Int {
        val length = count

        if (length > 0) {
            for (index in 0 until length) {
                // Matches with the equality matcher, not ==. Returns the first match, or -1 for an
                // empty list.
                if (this.equality.matches(item, this[index])) return index
            }
        }

        return -1
    }

    val last: Any?
        get() {
            val index: Int = count - 1
            if (index < 0)
                throw EmptyListException("last")
            return this[index]
        }

    /**
     * Ensure that the backing list can hold at least the given number of items.
     * @param minimum the required capacity.
     */
    private fun ensureCapacities(minimum: Int) {
        if (!mutable) {
            throw ImmutableException()
        }
        // Even reserving space throws on an immutable list.
        items.ensureCapacity(if (minimum > 1) minimum else 1)
    }

    /**
     * Bounds are inclusive, and 'a' must hold at least end+1 items, because it is indexed at the
     * same positions as 'this'. The sort is stable: pairs swap only when strictly greater, and
     * ties take the first half.
     */
    fun mergeSort(a: UntypedList, start: Int, end: Int, cmp: ValueComparator) {

        // Sort the given segment of 'this' (start <= i <= end).
        // 'a' is used as scratch space for merging.
        val n = end - start + 1

        if (n > 1) {
            if (n == 2) {
                val x = this[start]
                val y = this[end]
                // Swap the two items if out of order.
                if (cmp.compare(x, y) > 0) {
                    this[start] = y
                    this[end] = x
                }
            } else {
                // For example, start 0 and end 4 give mid 2, so the halves are 0..2 and 3..4.
                val mid = (start + end) / 2
                mergeSort(a, start, mid, cmp)
                mergeSort(a, mid + 1, end, cmp)
                // If the left half's last item is no greater than the right half's first, both
                // halves are already in order and the merge is skipped.
                if (cmp.compare(this[mid], this[mid + 1]) > 0) {

                    // Some re-arrangement is required.
                    var ia = start // Iterates over 'a'
                    var j = start // First half of 'this'
                    var k = mid + 1 // Second half of 'this'

                    // Merge lists while their heads are both non-empty.
                    while (j <= mid && k <= end) {
                        val x = this[j]
                        val y = this[k]

                        if (cmp.compare(x, y) <= 0) {
                            a[ia] = x
                            j++
                        } else {
                            a[ia] = y
                            k++
                        }

                        ia++
                    }

                    // Add the rest of one of the lists to the output.
                    while (j <= mid) {
                        a[ia] = this[j]
                        ia++
                        j++
                    }

                    while (k <= end) {
                        a[ia] = this[k]
                        ia++
                        k++
                    }

                    // Copy the sorted result back into 'this' array.
                    var index = end
                    // Copies positions end down to start, which is exactly n items.
                    for (i in 0 until n) {
                        this[index] = a[index]
                        index--
                    }
                }
            }
        }
    }

    operator fun set(index: Int, value: Any?) {
        if (!mutable) {
            throw ImmutableException()
        }

        if (index < 0 || index >= count) {
            throw ListIndexException("set: index = $index, length = $count")
        }

        items[index] = value
    }

    /**
     * Set the value at a given index.
     * If index >= count, extend to index+1 by adding empty values.
     * @param index The index to set; May be equal to count.
     * @param value The value to store.
     */
    fun setExtending(index: Int, value: Any?) {
        if (!mutable) {
            throw ImmutableException()
        }

        // For example, count 2 and index 4 add three nulls (count becomes 5), then store at 4. A
        // negative index falls through to set and throws ListIndexException.
        if (index >= count) {
            val finalCount = index + 1
            ensureCapacities(finalCount)
            val emptyValues = finalCount - count
            for (deltaIndex in 0 until emptyValues) {
                this.add(null)
            }
        }

        this[index] = value
    }

    val single: Any?
        get() {
            // An empty list throws NotUniqueException here, not EmptyListException.
            if (count == 1) return first
            throw NotUniqueException("single: found $count items")
        }

    fun removeAt(index: Int) {
        if (!mutable) {
            throw ImmutableException()
        }

        if (index < 0 || index >= count) {
            throw ListIndexException("removeAt: index = $index, length = $count")
        }

        items.removeAt(index)
    }

    fun sort(cmp: ValueComparator) {
        val n = this.count
        // The scratch list is pre-filled with n nulls so mergeSort can set any index below n. An
        // empty list gives end -1 and no work.
        val tmp = UntypedList(n, n) // with same capacity, same length
        mergeSort(tmp, 0, count - 1, cmp)
    }

    override fun toString(): String {
        val buffer = ByteCharBuffer()
        buffer.appendChar('[')
        val count = this.count
        for (index in 0 until count) {
            if (index != 0)
                buffer.appendChar(',')
            val item = this[index]
            // Null items are written as the literal text null.
            buffer.appendString((if (item == null) "null" else i.a(item)))
        }
        buffer.appendChar(']')
        return buffer.toString()
    }

    companion object {
        /**
         * A shared instance. Any attempt to add to it throws ImmutableException.
         */
        @JvmField val EMPTY: UntypedList = UntypedList(0,0).apply { mutable = false }
    }

}
