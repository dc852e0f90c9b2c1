/*
 * Maps string keys to string values in an UntypedMap, wrapping values with StringValues.of on the
 * way in and unwrapping them with StringValues.valueOf on the way out. duplicate copies the stored
 * wrappers as they are, and toList builds an unwrapped snapshot that findAlias scans. The
 * Int.MIN_VALUE capacity, used only for EMPTY, leaves the shared UntypedMap.EMPTY in place.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.support.UntypedMap

class QueryParameters : DataCollection {
    var map: UntypedMap = UntypedMap.EMPTY

    constructor(capacity: Int) {
        if (capacity != Int.MIN_VALUE) map = UntypedMap(capacity)
    }

    constructor() : this(16)

    companion object {
        @JvmField
        val EMPTY = QueryParameters(Int.MIN_VALUE)
    }

    fun get(key: String): String? {
        val item = map.get(key)
        // A missing key gives null.
        return if (item != null) StringValues.valueOf(item) else null
    }

    fun put(key: String, value: String) {
        // The map takes the value before the key.
        map.put(StringValues.of(value), key)
    }

    operator fun set(key: String, value: String) = put(key, value)

    /** The key whose value is [value] (the alias of a namespace), or null. */
    fun findAlias(value: String): String? {
        // Scans a fresh snapshot in iteration order and returns the first key whose value matches,
        // so with several matches the map's order decides which key wins.
        val entries = toList()
        for (index in 0 until entries.size()) {
            val entry = entries.getStringMapEntry(index)
            if (entry.value == value) return entry.key
        }
        return null
    }

    /** Removes the entry of key. */
    fun remove(key: String) {
        map.remove(key)
    }

    override fun copy(): DataValue = duplicate()

    override fun getItems(): UntypedMap = map

    fun duplicate(): QueryParameters {
        val item = QueryParameters(size())
        val target = item.map
        val iterator = map.entryIterator()
        while (iterator.advance()) {
            val key = iterator.key as String
            target.put(iterator.value, key)
        }
        return item
    }

    fun toList(): StringMapEntryList {
        val source = map
        val list = StringMapEntryList(source.content.size)
        val iterator = source.entryIterator()
        while (iterator.advance()) {
            val key = iterator.key as String
            val value = StringValues.valueOf(iterator.value)
            val entry = StringMapEntry()
            entry.value = value
            entry.key = key
            list.untypedList.add(entry)
        }
        return list
    }
}
