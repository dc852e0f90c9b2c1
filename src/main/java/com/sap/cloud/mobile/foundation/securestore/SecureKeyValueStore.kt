/*
 * Keeps typed values under string keys in one table of an encrypted SecureDatabase at schema
 * version 1, and creates that table when the database is created. open must be called before
 * reading or writing; close releases the helper so that open can be called again. Each value is
 * written as a blob plus a SupportedType code, and the converter for that type writes and reads
 * it. A null value is stored as a row holding only its key.
 */
package com.sap.cloud.mobile.foundation.securestore

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import org.slf4j.LoggerFactory
import java.io.Serializable

class SecureKeyValueStore(context: Context, name: String) : AutoCloseable {
    internal val database: SecureDatabase
    private val table = "kv_table"
    /**
     * key is the primary key, so putValue on an existing key replaces the old row through
     * insertRow's replace-on-conflict.
     */
    private val createTable = "CREATE TABLE IF NOT EXISTS kv_table (key TEXT PRIMARY KEY, value BLOB, valueType INTEGER)"
    private val selectValue = "SELECT value,valueType FROM kv_table WHERE key = ?"
    private val deleteValue = "DELETE FROM kv_table WHERE key = ?"
    private val deleteAll = "DELETE FROM kv_table"

    init {
        // The table is created with the database; version 1 has nothing to upgrade.
        this.database = SecureDatabase(context, name, 1, object : SchemaCallback {
            override fun onCreate(database: SecureDatabase) = database.execSql(createTable)

            override fun onUpgrade(database: SecureDatabase, oldVersion: Int) {}
        })
    }

    @Synchronized
    fun getValue(key: String): Any? {
        val query = selectValue
        database.queryWithArgs(query, key).use { rs ->
            if (rs.f()) {
                val indexValue = rs.b("value")
                rs.a()
                // A row whose value column is null, which is what putValue writes for null, yields
                // null.
                if (!(rs.b as Cursor).isNull(indexValue)) {
                    val valueTypeIndex = rs.c("valueType")
                    if (valueTypeIndex != null) {
                        // The stored type number indexes typesByCode directly, which works because
                        // each code equals the constant's position.
                        val type: SupportedType = SupportedType.typesByCode.get(valueTypeIndex.toInt())
                        logDebug(key, "Getting value with key[{}], type {}", type)
                        return type.converter.readValue(rs)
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
        database.closeHelper()
    }

    @Synchronized
    fun putValue(value: Any?, key: String) {
        val init = ContentValues()
        if (value != null) {
            init.put("key", key)
            val clazz: Class<*> = value.javaClass
            // The lookup is by exact class. An Int boxes to java.lang.Integer and gets INTEGER
            // (code 5). An ArrayList is not listed but is Serializable, so it gets SERIALIZABLE
            // (code 0). A class that is neither throws TypeConversionException.
            var type = SupportedType.typesByClass.get(clazz)
            if (type == null && Serializable::class.java.isAssignableFrom(clazz)) type = SupportedType.SERIALIZABLE
            if (type != null) {
                type.converter.writeValue(init, value)
                database.insertRow(table, init)
                logDebug(key, "Added entry: key[{}], supported type = {}.", type)
            } else {
                throw TypeConversionException("Unsupported column value type.")
            }
        } else {
            init.put("key", key)
            database.insertRow(table, init)
            logDebug(key, "Added null entry: key[{}].")
        }
    }

    @Synchronized
    fun removeValue(key: String) {
        val query = deleteValue
        database.execSqlWithArgs(query, key)
        logDebug(key, "Removed existing entry: key[{}]")
    }

    @Synchronized
    fun removeAll() {
        database.execSql(deleteAll)
        logger.info("Removed all store entries.")
    }

    @get:Synchronized
    val isOpen: Boolean
        get() = database.isOpen

    /** The value types the store keeps, each with its type code in the valueType column. */
    enum class SupportedType(@JvmField val code: Int, val valueClass: Class<*>?) {
        /**
         * Codes must stay equal to declaration order, 0 to 9, because typesByCode finds types by
         * position.
         */
        SERIALIZABLE(0, null),
        BOOLEAN(1, java.lang.Boolean::class.java),
        BYTE(2, java.lang.Byte::class.java),
        DOUBLE(3, java.lang.Double::class.java),
        FLOAT(4, java.lang.Float::class.java),
        INTEGER(5, java.lang.Integer::class.java),
        LONG(6, java.lang.Long::class.java),
        SHORT(7, java.lang.Short::class.java),
        STRING(8, String::class.java),
        BYTE_ARRAY(9, ByteArray::class.java);

        val converter = SecureValueConverter(code)

        companion object {
            /** Indexed by type code. */
            val typesByCode: Array<SupportedType> = values()
            // SERIALIZABLE has no class and is left out, so putValue reaches it only through the
            // Serializable fallback.
            val typesByClass: Map<Class<*>, SupportedType> =
                values().filter { it.valueClass != null }.associateBy { it.valueClass!! }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SecureKeyValueStore::class.java)

        // The key is logged only as its hash code, placed before the other parameters.
        private fun logDebug(key: String, format: String, vararg parameters: Any?) {
            if (logger.isDebugEnabled()) {
                // The key's hash code goes first. For "Removed existing entry: key[{}]" with no
                // parameters, the buffer holds only the hash; with one type, it holds the hash and
                // then the type.
                val buffer = arrayOfNulls<Any>(parameters.size + 1)
                System.arraycopy(parameters, 0, buffer, 1, parameters.size)
                buffer[0] = key.hashCode()
                logger.debug(format, *buffer)
            }
        }
    }
}
