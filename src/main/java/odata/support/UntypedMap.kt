/*
 * String-keyed map of untyped values over a HashMap; clearing mutable makes put and remove throw
 * ImmutableException. Keys or values copy into an UntypedList, and toString prints entries ordered
 * by sorting that key list.
 */
package odata.support

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import com.sap.cloud.mobile.kotlin.odata.core.MissingEntryException
import com.google.android.gms.internal.mlkit_vision_document_scanner.i
import odata.query.MapIterator

class UntypedMap : UnicodeCharClasses {

    @JvmField val map: MutableMap<String, Any?>
    var mutable: Boolean = true

    /**
     * Create empty mutable map that uses hash table of given size.
     */
    constructor(size: Int) {

        // Int.MAX_VALUE selects a synchronized HashMap with initial capacity 16. Negative sizes
        // become 0.
        val concurrent = (size == Int.MAX_VALUE)
        var requested = size

        if (concurrent) {
            requested = 16
        } else if (requested <= 0) {
            requested = 0
        }

        // Each call on the synchronized wrapper runs under one lock held by the wrapper.
        map = if (concurrent) java.util.Collections.synchronizedMap(java.util.HashMap<String, Any?>(requested))
        else java.util.HashMap<String, Any?>(requested)
    }


    /**
     * Appends each key, wrapped by StringValues.of, in the map's iteration order; the target list
     * must be mutable or its add throws.
     */
    fun addKeysTo(a: UntypedList) {
        for (key in map.keys) {
            a.add(StringValues.of(key))
        }
    }

    fun addValuesTo(a: UntypedList) {
        for (value in map.values) {
            a.add(value)
        }
    }

    /**
     * The value comes before the key; an existing key has its value replaced.
     */
    fun put(value: Any?, key: String) {
        if (!mutable) {
            throw ImmutableException()
        }

        map.put(key, value)
    }

    operator fun get(key: String): Any? {
        val result = map[key]
        return result
    }

    operator fun contains(key: String): Boolean {
        return map.containsKey(key)
    }

    /**
     * Remove the given key.
     * ImmutableException exception if map is immutable.
     * @param key the key required.
     * @return boolean true, if key was present.
     */
    fun remove(key: String): Boolean {
        if (!mutable) {
            throw ImmutableException()
        }

        // Presence is read before removing, so the result reflects the map's state before the
        // call.
        val result = contains(toKey(key))
        map.remove(key)
        return result
    }

    /**
     * Each read builds a new MapIterator over the live entry set, not over a copy.
     */
    val iterator: MapIterator
        get() {
            val iterator = MapIterator()
            iterator.key = ""
            iterator.entries = map.entries.iterator()
            return iterator
        }

    /**
     * Returns the backing map itself, so changes made through it skip the mutable check.
     */
    val content: MutableMap<String, Any?>
        get() = map

    fun size(): Int = map.size

    fun entryIterator(): MapIterator = iterator

    fun iterator2(): MapIterator = iterator

    /** A key as stored: the text of a string value, or the string itself. */
    private fun toKey(key: Any): String = if (key is odata.query.StringValue) key.value else key as String

    /**
     * Throws also when the key is present but maps to null, since get returns null for both cases.
     */
    fun getRequired(key: String): Any {
        val result = get(key)
        if (result == null) {
            throw MissingEntryException("Missing required entry for key: $key")
        }
        return result
    }

    override fun toString(): String {
        val buffer = ByteCharBuffer()
        buffer.appendChar('{')

        // Capacity equals the entry count and count 0 adds no placeholder nulls, so the list holds
        // only the keys.
        val key_list = UntypedList(this.map.size, 0 /* size, count */)
        addKeysTo(key_list)
        key_list.sort(ToStringComparator.DEFAULT2)
        val count = key_list.count

        for (index in 0 until count) {
            val key = key_list[index]!!

            val value = this[toKey(key)]

            if (index != 0) {
                buffer.appendChar(',')
            }

            buffer.appendString(i.a(key))
            buffer.appendChar(':')

            buffer.appendString(if (value == null) "null" else i.a(value))
        }

        buffer.appendChar('}')
        return buffer.toString()
    }

    companion object {
        /**
         * Shared empty map with mutable cleared, so any put or remove on it throws.
         */
        @JvmField
        val EMPTY: UntypedMap = UntypedMap(0).apply { mutable = false }
    }
}
