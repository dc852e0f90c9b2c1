/*
 * Stores strings as StringValues.of wrappers in the keys of an ObjectSet's map, and contains wraps
 * its argument the same way so lookups match stored entries. The Int.MIN_VALUE capacity, used for
 * EMPTY, keeps ObjectSet.EMPTY.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import odata.support.ObjectSet

class StringSet : DataValueBase2 {

    constructor(capacity: Int) {
        content = ObjectSet.EMPTY
        if (capacity != Int.MIN_VALUE) {
            content = ObjectSet(capacity)
        }
    }

    constructor() : this(16)

    companion object {
        val EMPTY = StringSet(Int.MIN_VALUE)
    }

    /** Whether the set holds no string. */
    fun isEmpty(): Boolean = content.map.isEmpty()

    fun contains(value: String): Boolean {
        val item = StringValues.of(value)
        return content.map.containsKey(item)
    }

    fun add(value: String) {
        val item = StringValues.of(value)
        val set = content
        // Adding is refused with ImmutableException unless the content's copied flag is set.
        if (!set.`collectionWasCopied$odata_runtime`) {
            throw ImmutableException()
        }
        set.map.put(item, true)
    }
}
