/*
 * Builds an entity key from named values in a ComplexValue, and put, with, b and add all write
 * there. toString renders the entries with their names sorted. copy gives a new key over copied
 * values, except for keys that are not mutable, such as EMPTY, which are shared as they are.
 */
package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import odata.support.ByteCharBuffer
import odata.support.StringUtils

class EntityKey {
    fun copy(): EntityKey {
        if (!mutable) {
            return this
        }
        val copiedValues = values.copy() as ComplexValue
        val result = EntityKey()
        result.assign(copiedValues)
        return result
    }

    /** put, returning this key, so that calls chain. */
    fun with(name: String, value: DataValue?): EntityKey = also { put(name, value) }

    /** put, under the short name the app's remote services call. */
    fun b(name: String, value: DataValue?) = put(name, value)

    fun add(name: String, value: DataValue?) = put(name, value)

    fun put(name: String, `val`: DataValue?) {
        values.put(name, `val`)
    }

    override fun toString(): String {
        val e = values.iterator()
        // Sorting the names makes two keys with the same entries produce the same text, whatever
        // order the entries were put in.
        e.sort()
        val result = ByteCharBuffer(1, 0.toByte())
        result.appendChar('{')
        var first = true
        val n = e.size()
        for (i in 0 until n) {
            val item = e.get(i)
            val value = values.getValue(item)
            // first keeps commas between entries only, so one entry gives {name:value} and no
            // entries give {}.
            if (first) {
                first = false
            } else {
                result.appendChar(',')
            }
            result.appendString(StringUtils.escape(item))
            result.appendChar(':')
            result.appendString(com.google.android.gms.internal.mlkit_vision_document_scanner.i.a(value))
        }
        result.appendChar('}')
        return result.toString()
    }

    internal var values = ComplexValue()
    private var mutable = true

    /**
     * Refuses, with an ImmutableException, to replace the values of a key that is not mutable.
     * copy only calls this on a fresh key, which is mutable.
     */
    private fun assign(values: ComplexValue) {
        if (!mutable) {
            val error: ExceptionBase = ImmutableException()
            error.message = "EntityKey"
            throw error
        }
        this.values = values
    }

    companion object {
        val EMPTY = EntityKey().let {
            it.values = ComplexValue.Companion.EMPTY
            it.mutable = false
            it
        }
    }
}
