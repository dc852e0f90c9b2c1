package com.sap.cloud.mobile.foundation.securestore

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.lifecycle.i0_2
import com.dynatrace.agent.storage.db.d_2
import org.slf4j.LoggerFactory
import java.io.Serializable

/**
 * Key-value store on one table of a SecureDatabase. Every method is synchronized on the store.
 */
class SecureKeyValueStore(context: Context, name: String) : AutoCloseable {
    private val database: SecureDatabase
    private val queries: d_2 = d_2()

    init {
        queries.a = "kv_table"
        // key is the primary key, so with the replace-on-conflict insert, a put overwrites any
        // earlier value.
        queries.b = "CREATE TABLE IF NOT EXISTS kv_table (key TEXT PRIMARY KEY, value BLOB, valueType INTEGER)"
        queries.c = "SELECT value,valueType FROM kv_table WHERE key = ?"
        queries.d = "DELETE FROM kv_table WHERE key = ?"
        queries.e = "DELETE FROM kv_table"
        this.database = SecureDatabase(context, name, 1, i0_2(25, this))
    }

    @Synchronized
    fun getValue(key: String): Any? {
        val query = queries.c as String
        database.queryWithArgs(query, key).use { rs ->
            if (rs.f()) {
                val indexValue = rs.b("value")
                rs.a()
                // A stored null reads back as null, the same result as a missing key.
                if (!(rs.b as Cursor).isNull(indexValue)) {
                    val valueTypeIndex = rs.c("valueType")
                    if (valueTypeIndex != null) {
                        // The stored type code picks the converter that rebuilds the value.
                        val type: SupportedType = SupportedType.typesByCode.get(valueTypeIndex.toInt())
                        logDebug(key, "Getting value with key[{}], type {}", type)
                        return type.converter.fromCursor(rs)
                    }
                }
            } else {
                logDebug(key, "key[{}] is not found")
            }

            return null
        }
    }

    @Synchronized
    fun open(backupKey: ByteArray?) {
        logger.info("Opening SecureKeyValueStore")
        database.open(backupKey)
    }

    @Synchronized
    override fun close() {
        logger.info("Close SecureKeyValueStore")
        // Only the helper is closed. The file and key stay, so open can reopen the store.
        database.closeHelper()
    }

    @Synchronized
    fun putValue(value: Any?, key: String) {
        val init = ContentValues()
        if (value != null) {
            init.put("key", key)
            val clazz: Class<*> = value.javaClass
            var type = SupportedType.typesByClass.get(clazz)
            // Lookup is by exact class. Other Serializable classes fall back to SERIALIZABLE, and
            // anything else throws without writing a row.
            if (type == null && Serializable::class.java.isAssignableFrom(clazz)) type = SupportedType.SERIALIZABLE
            if (type != null) {
                type.converter.toContentValues(init, value)
                database.insertRow(queries.a as String, init)
                logDebug(key, "Added entry: key[{}], supported type = {}.", type)
            } else {
                throw TypeConversionException("Unsupported column value type.")
            }
        } else {
            // A row with only the key stores NULL value and type, replacing any earlier value.
            init.put("key", key)
            database.insertRow(queries.a as String, init)
            logDebug(key, "Added null entry: key[{}].")
        }
    }

    @Synchronized
    fun removeValue(key: String) {
        val query = queries.d as String
        // Removing a missing key is not an error.
        database.execSqlWithArgs(query, key)
        logDebug(key, "Removed existing entry: key[{}]")
    }

    @get:Synchronized
    val isOpen: Boolean
        get() = database.isOpen

    companion object {
        private val logger = LoggerFactory.getLogger(SecureKeyValueStore::class.java)

        // The key is logged only as its hash code, placed before the other parameters.
        private fun logDebug(key: String, format: String, vararg parameters: Any?) {
            if (logger.isDebugEnabled()) {
                // Example: parameters [type] become [key.hashCode(), type], filling the "{}"
                // placeholders in order. Nothing is built when debug is off.
                val buffer = arrayOfNulls<Any>(parameters.size + 1)
                System.arraycopy(parameters, 0, buffer, 1, parameters.size)
                buffer[0] = key.hashCode()
                logger.debugFormat(format, *buffer)
            }
        }
    }
}
