/*
 * Keeps HTTP headers with case-insensitive names by storing two maps under the lowercased name:
 * rawMap holds the name in the case it was last set with, and lookupMap holds its value. The
 * methods that read or write the maps take the lock when locking is true, and many call one
 * another (entries through toPairs and getOriginalName, putAll and copy through entries and set),
 * so the lock is taken again while it is already held. Equality and hashing go through
 * canonicalString, which lowercases the names. The short aliases only forward to these methods.
 */
package app.http

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonStrings
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import app.json.JsonObject3
import odata.query.QueryParameters
import odata.query.StringList
import odata.query.StringMapEntry
import odata.query.StringMapEntryList
import odata.support.LockWrapper
import odata.support.StringUtils
import java.util.Locale

class CaseInsensitiveHeaders {
    /**
     * Lowercased name to the name as last given; its keys stay the same as lookupMap's because set
     * and removeName always change both maps together.
     */
    var rawMap: QueryParameters = QueryParameters()
    /**
     * Lowercased name to the header value.
     */
    var lookupMap: QueryParameters = QueryParameters()
    var lock: LockWrapper = LockWrapper()
    /**
     * When false, no method takes or releases the lock.
     */
    var locking = true

    /** Whether the lock has been set up. */
    var initialized = false

    /**
     * Walks rawMap, keying each value from lookupMap by the lowercased name, so "Accept" and
     * "ACCEPT" with the same value give the same string; the !! assumes every rawMap key is also
     * in lookupMap.
     */
    fun canonicalString(): String {
        if (locking) {
            lock.lock()
        }
        try {
            val result = JsonObject3()
            val entries = rawMap.toList()

            for (i in 0 until entries.size()) {
                val entry = entries.getStringMapEntry(i)
                val name = entry.key
                val value = entry.value
                val valueString = lookupMap.get(name)!!
                result.put(value.lowercase(Locale.ROOT), JsonStrings.of(valueString))
            }

            return result.toString()
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * A later set with the same name in another case replaces both the stored case and the value:
     * set("Content-Type", "a") then set("content-type", "b") leaves rawMap "content-type" ->
     * "content-type" and lookupMap "content-type" -> "b".
     */
    operator fun set(name: String, value: String) {
        if (locking) {
            lock.lock()
        }
        try {
            val lower = name.lowercase(Locale.ROOT)

            rawMap.put(lower, name)
            lookupMap.put(lower, value)
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Takes the lock here, and set then takes it again.
     */
    fun setSynchronized(name: String, value: String) {
        if (locking) {
            lock.lock()
        }
        try {
            set(name, value)
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Pairs each name from toPairs, in its last-given case, with the value that getOriginalName
     * finds for it.
     */
    fun entries(): StringMapEntryList {
        if (locking) {
            lock.lock()
        }
        try {

            val pairs: StringList = this@CaseInsensitiveHeaders.toPairs()
            val result: StringMapEntryList = StringMapEntryList(pairs.size())

            val res: StringMapEntryList = result

            for (index in 0 until pairs.size()) {
                val pair = pairs[index]
                val key = pair
                val value: String = getOriginalName(key)!!

                val entry: StringMapEntry = StringMapEntry()
                entry.value = value
                entry.key = key

                res.untypedList.add(entry)
            }

            return result

        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /** putAll, under the name the provider calls. */
    fun addAll(other: CaseInsensitiveHeaders) = putAll(other)

    /** The forms of addAll, set, get and entries that the online provider's request paths use. */
    fun merge(other: CaseInsensitiveHeaders) = putAll(other)
    fun a(other: CaseInsensitiveHeaders) = putAll(other)
    fun i(name: String, value: String) = set(name, value)
    fun e(name: String): String? = getOriginalName(name)
    fun add(name: String, value: String) = set(name, value)
    fun immutableCopy(): StringMapEntryList = entries()
    fun toList(): StringMapEntryList = entries()

    /**
     * Reads other's entries under other's lock, then sets each one under this lock; a name already
     * present takes the incoming case and value.
     */
    fun putAll(other: CaseInsensitiveHeaders) {
        if (locking) {
            lock.lock()
        }
        try {
            val entries = other.entries()

            for (i in 0 until entries.size()) {
                val entry = entries.getStringMapEntry(i)
                set(entry.key, entry.value)
            }
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Lowercases the name first, so any casing of the name removes its entry from both maps.
     */
    fun removeName(name: String) {
        if (locking) {
            lock.lock()
        }
        try {
            val lowerName = name.lowercase(Locale.ROOT)
            rawMap.map.remove(lowerName)
            lookupMap.map.remove(lowerName)

        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    fun toPairs(): StringList {
        if (locking) {
            lock.lock()
        }
        try {
            val result: StringList = StringList(rawMap.size())
            val values = result.untypedList
            rawMap.map.addValuesTo(values)
            return result

        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Throws ImmutableException before anything is cleared if rawMap is not mutable; lookupMap's
     * check only runs after rawMap has already been cleared.
     */
    fun clear() {
        if (locking) {
            lock.lock()
        }
        try {
            var items = rawMap.items
            if (!items.mutable) {
                throw ImmutableException()
            }

            items.map.clear()

            items = lookupMap.items
            if (!items.mutable) {
                throw ImmutableException()
            }

            items.map.clear()
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Rebuilds the headers through set, so the copy gets fresh maps of its own, even when the
     * source is EMPTY.
     */
    fun copy(): CaseInsensitiveHeaders {
        if (locking) {
            lock.lock()
        }
        try {
            val copy = CaseInsensitiveHeaders()

            val entries: StringMapEntryList = this@CaseInsensitiveHeaders.entries()

            for (i in 0 until entries.size()) {
                val entry = entries.getStringMapEntry(i)
                copy.set(entry.key, entry.value)
            }
            return copy
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Case-insensitive: the lowercased name is looked up in lookupMap.
     */
    fun containsName(name: String): Boolean {
        if (locking) {
            lock.lock()
        }
        try {
            val lowerName = name.lowercase(Locale.ROOT)
            return lookupMap.map.contains(lowerName)
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    operator fun get(name: String): String? = getOriginalName(name)

    /** containsName and removeName under the names the OData provider calls. */
    fun has(name: String): Boolean = containsName(name)

    fun remove(name: String) = removeName(name)

    /** The header names as last given (toPairs). */
    fun names(): StringList = toPairs()

    /**
     * Returns the value stored under the lowercased name, or null when there is none; get and e
     * both come here.
     */
    fun getOriginalName(name: String): String? {
        if (locking) {
            lock.lock()
        }
        try {
            val result = name.lowercase(Locale.ROOT)

            return lookupMap.get(result)
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Like canonicalString, except that the keys keep the case they were last set with.
     */
    override fun toString(): String {
        if (locking) {
            lock.lock()
        }
        try {
            val result = JsonObject3()
            val entries = rawMap.toList()

            // Go through rawMap to put the keys in their original case
            // and get the values from lookupMap
            for (i in 0 until entries.size()) {
                val entry = entries.getStringMapEntry(i)
                val name = entry.key
                val value = entry.value

                val headerValue = lookupMap.get(name)!!
                result.put(value, JsonStrings.of(headerValue))
            }

            return result.toString()
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Compares canonical strings, so two sets of headers whose names differ only in case, with the
     * same values, are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CaseInsensitiveHeaders) {
            canonicalString().compareTo(other.canonicalString()) == 0
        } else{
            false
        }
    }

    override fun hashCode(): Int {
        return StringUtils.hash(canonicalString())
    }

    companion object {
        /** EMPTY, under the name the provider's media upload uses. */
        val empty: CaseInsensitiveHeaders get() = EMPTY

        /**
         * Shared instance whose two maps are both QueryParameters.EMPTY; HttpMessage starts out
         * with it as its headers.
         */
        @JvmField
        val EMPTY: CaseInsensitiveHeaders
        init {
            EMPTY = CaseInsensitiveHeaders()
            EMPTY.rawMap = QueryParameters.EMPTY
            EMPTY.lookupMap = QueryParameters.EMPTY
        }
    }
}
