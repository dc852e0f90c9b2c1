/*
 * Holds name-value pairs in a single QueryParameters store and takes the lock around each read and
 * write when locking is true. Unlike CaseInsensitiveHeaders, names are stored exactly as given,
 * with no lowercasing. Values are written through put or add, read back through entries or toList,
 * and rendered by toString.
 */
package app.http

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonStrings
import app.json.JsonObject3
import odata.query.QueryParameters
import odata.query.StringMapEntryList
import odata.support.LockWrapper

class SynchronizedHeaders {
    var store: QueryParameters = QueryParameters()
    var lock: LockWrapper = LockWrapper()
    var locking = true

    /** Whether the lock has been set up. */
    var initialized = false

    fun entries(): StringMapEntryList {
        if (locking) {
            lock.lock()
        }
        try {
            val result = store.toList()
            return result
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /** The entries (entries) and put, in the forms the online provider uses. */
    fun toList(): StringMapEntryList = entries()
    fun add(name: String, value: String) = put(name, value)

    /**
     * The name goes into the store unchanged, so names that differ only in case stay separate
     * keys.
     */
    fun put(name: String, value: String) {
        if (locking) {
            lock.lock()
        }
        try {
            store.put(name, value)
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Puts each stored key, unchanged, into a JsonObject3 with its value wrapped by
     * JsonStrings.of, then returns the string form of that object.
     */
    override fun toString(): String {
        if (locking) {
            lock.lock()
        }
        try {
            val result = JsonObject3()
            val entries = store.toList()

            for (i in 0 until entries.size()) {
                val entry = entries.getStringMapEntry(i)
                result.put(entry.key, JsonStrings.of(entry.value))
            }

            return result.toString()
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    companion object {
        init {
            SynchronizedHeaders().store = QueryParameters.EMPTY
        }
    }
}
