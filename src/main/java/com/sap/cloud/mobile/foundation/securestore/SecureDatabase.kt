package com.sap.cloud.mobile.foundation.securestore

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteException
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import org.slf4j.LoggerFactory
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import java.io.File
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

class SecureDatabase
/**
 * Create a new and unopened `SecureDatabase` instance.
 *
 * @param context The `Context` that can be used to open or create the database file.
 * @param name    The name of the database file, which should be a simple file name, not path.
 * @param version The version number for database schema. Any negative or zero number is invalid.
 * @param keyProvider The schema callback of the database.
 * @throws IllegalArgumentException - For invalid params.
 */
internal constructor(
    private val context: Context,
    val name: String,
    private val version: Int,
    @JvmField internal val keyProvider: SchemaCallback
) {
    // Built on the first open and cleared by closeHelper and deleteDatabase, so the next open
    // builds a new one from the key it is given.
    private var helper: SecureStoreOpenHelper? = null
    // Non-null once open has a writable database; null again after deleteDatabase, which
    // ensureOpen then reports as a missing file.
    @JvmField internal var database: SQLiteDatabase? = null

    private val migrationEnabled: Boolean = true

    internal val databaseFile: File

    init {
        // Only letters, digits, underscore, hyphen and dot pass, so "store_1.db" is accepted and
        // "dir/store.db" is rejected.
        if (name.isEmpty() || !isValidName(name)) {
            // only alphanumeric chars + "_" + "-" + "."  allowed
            throw IllegalArgumentException("Invalid database name.")
        }

        if (version < 1) {
            throw IllegalArgumentException("Invalid database version: $version")
        }

        this.databaseFile = context.getDatabasePath(name)
    }

    fun beginTransaction() {
        ensureOpen()
        logger.info("Begin Transaction.")
        database!!.beginTransaction()
    }

    fun ensureOpen() {
        synchronized(this) {
            // A null database or a deleted file is checked before the open state, so a deleted
            // store gives FileMissingException rather than FileClosedException.
            if (database == null || !databaseFile.exists())
                throw FileMissingException("Database does not exist.")
            if (!isOpen) {
                throw FileClosedException("Secure Database is not yet opened or has been closed")
            }
        }
    }

    fun closeHelper() {
        synchronized(this) {
            // Only an open database's helper is closed; the database field is kept, and isOpen
            // then follows that database's own state.
            if (this.isOpen) {
                helper?.close()
                helper = null
            }
        }
    }

    fun commitTransaction() {
        ensureOpen()
        try {
            // Marking success before endTransaction makes the transaction commit; an
            // IllegalStateException from either call becomes TransactionFailureException.
            database!!.setTransactionSuccessful()
            database!!.endTransaction()
            logger.info("Committed transaction.")
        } catch (e: IllegalStateException) {
            throw TransactionFailureException("Database Transaction commit failed", e)
        }
    }

    fun deleteEncryptionKey() {
        // Only a key in the NO_PASSCODE state is reset; keys in other states are kept, and a reset
        // error is logged, not thrown.
        if (EncryptionUtil.getState(this.encryptionKeyAlias) == EncryptionState.NO_PASSCODE) {
            logger.info("Deleting auto-encryption key.")
            try {
                EncryptionUtil.reset(this.encryptionKeyAlias)
            } catch (e: EncryptionError) {
                logger.error("Failed to delete auto-encryption key.", e)
            }
        }
    }

    fun deleteDatabase(context: Context) {
        synchronized(this) {
            // The helper is closed before the file is deleted; clearing both fields afterwards
            // makes later calls fail in ensureOpen and lets open start over.
            closeHelper()
            context.deleteDatabase(name)
            deleteEncryptionKey()
            helper = null
            database = null
        }
    }

    // Opens the database file with the given password and returns the flag that the hook may clear.
    fun canOpenWithKey(password: CharArray): Boolean {
        val passwd = Ref.BooleanRef()
        passwd.element = true
        // ISO-8859-1 writes one byte per char, so an array sized to password.size holds the whole
        // encoding; 'A' (U+0041) becomes 0x41.
        val encoded = StandardCharsets.ISO_8859_1.encode(CharBuffer.wrap(password))
        val passwordBytes = ByteArray(password.size)
        encoded.get(passwordBytes)
        val r = SQLiteDatabase.openOrCreateDatabase(
            databaseFile.absolutePath,
            passwordBytes,
            null,
            null,
            object : SQLiteDatabaseHook {
                override fun preKey(db: SQLiteConnection) {
                    // Nothing to do before the key is applied
                }

                override fun postKey(db: SQLiteConnection) {
                    try {
                        // Runs after the key is applied; cipher_migrate upgrades a file in an
                        // older SQLCipher format, and any exception marks the key as unusable.
                        db.executeRaw("PRAGMA cipher_migrate", arrayOf<Any>(), null)
                    } catch (e: Exception) {
                        // Migration failed: clear the flag
                        passwd.element = false
                    }
                }
            }
        )
        // Only the outcome is needed, so the connection is closed before returning.
        r.close()
        return passwd.element
    }

    fun insertRow(table: String, values: ContentValues) {
        ensureOpen()

        try {
            // CONFLICT_REPLACE replaces a row with the same unique key, so inserting an existing
            // key overwrites it.
            database!!.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: SQLiteException) {
            throw BackingStoreException("SQL error inserting a row.", e)
        }
    }

    fun query(sql: String): coil.disk.SecureCursor {
        ensureOpen()
        try {
            return coil.disk.SecureCursor(database!!.rawQuery(sql, null), 1)
        } catch (e: SQLiteException) {
            throw BackingStoreException("SQL execution failed.", e)
        }
    }

    fun queryWithArgs(sql: String, vararg args: String): coil.disk.SecureCursor {
        ensureOpen()
        try {
            return coil.disk.SecureCursor(
                database?.rawQuery(
                    sql,
                    args
                ) ?: throw SQLiteException("Database is not initialized."), 1
            )
        } catch (e: SQLiteException) {
            throw BackingStoreException("SQL query failed.", e)
        }
    }

    fun execSql(sql: String) {
        ensureOpen()
        try {
            database!!.execSQL(sql)
        } catch (e: SQLiteException) {
            throw BackingStoreException("SQL execution failed.", e)
        }
    }

    fun execSqlWithArgs(sql: String, vararg args: Any?) {
        ensureOpen()
        try {
            database!!.execSQL(sql, args)
        } catch (e: SQLiteException) {
            throw BackingStoreException("SQL execution failed.", e)
        }
    }

    // Built only from the database name, so every store with the same name shares one auto-key
    // entry.
    val encryptionKeyAlias: String
        get()= name + "__d__s__a"

    @Throws(EncryptionError::class)
    fun createHelper(encKey: ByteArray?): SecureStoreOpenHelper {
        val password: CharArray = toChars(encKey)
        return SecureStoreOpenHelper(
            this,
            context,
            databaseFile.absolutePath,
            String(password),
            version,
            migrationEnabled
        )
    }

    val isOpen: Boolean
        get() {
            synchronized(this) {
                return this.database?.isOpen ?: false
            }
        }

    fun open(encryptionKey: ByteArray?) {
        synchronized(this) {
            if (isOpen) {
                logger.warn("#Store already open.")
                return
            }

            try {
                // An existing helper is reused, so a different key passed to a later open has no
                // effect until the helper is cleared.
                if (helper == null) helper = createHelper(encryptionKey)

                // Try to get a writable database
                database = helper!!.writableDatabase
            } catch (e: EncryptionError) {
                deleteEncryptionKey()
                throw OpenFailureException("Failed to open database: $name", e)
            } catch (e: SQLiteException) {
                // On a SQLiteException, canOpenWithKey tries a migration with the same key. If
                // that succeeds, a fresh helper is built and the open is retried once. Otherwise
                // the key is reset and OpenFailureException is thrown.
                try {
                    if (canOpenWithKey(toChars(encryptionKey))) {
                        helper = createHelper(encryptionKey)
                        database = helper!!.writableDatabase
                    } else {
                        deleteEncryptionKey()
                        throw OpenFailureException(
                            "Tried to do migration, but still failed to open database: $name",
                            e
                        )
                    }
                } catch (e1: SQLiteException) {
                    deleteEncryptionKey()
                    throw OpenFailureException("Failed to open database: $name", e1)
                } catch(e1: EncryptionError) {
                    deleteEncryptionKey()
                    throw OpenFailureException("Failed to open database: $name", e1)
                }
            }
        }
    }

    // Null and empty keys both fall back to EncryptionUtil.getAutoKey for encryptionKeyAlias.
    // Failures there surface as EncryptionError, and an auto-key that is still empty is rejected.
    @Throws(EncryptionError::class)
    fun toChars(arg: ByteArray?): CharArray {
        var passwordArg: ByteArray? = arg
        if (passwordArg == null)
            passwordArg = ByteArray(0)
        if (passwordArg.isEmpty()) {
            try {
                passwordArg = EncryptionUtil.getAutoKey(this.encryptionKeyAlias)
                logger.info("Generated encryption key")
            } catch (e: EncryptionError) {
                throw EncryptionError("Failed to generate auto-encryption key", e)
            } catch(e: IllegalStateException) {
                throw EncryptionError("Failed to generate auto-encryption key", e)
            }
        }

        if (passwordArg.isEmpty()) {
            throw IllegalArgumentException("#toChars: zero length byte array argument.")
        }

        // Byte array to char array
        val charBuffer = StandardCharsets.ISO_8859_1.decode(ByteBuffer.wrap(passwordArg))
        // ISO-8859-1 decoding gives one char of equal value per byte, so bytes 0x41 0xE9 become
        // "Aé" and the char count equals the key length.
        val chars = CharArray(charBuffer.length)
        charBuffer[chars]
        return chars
    }

    /**
     * Verify name validity.
     * Allowed characters: alphanumeric chars + "_" + "-" + "."
     *
     * @return true if database name is valid
     */
    private fun isValidName(name: String): Boolean {
        // matches requires the whole name to fit, so a single disallowed character anywhere
        // rejects it.
        val r = Regex("[_a-zA-Z0-9\\-.]+")
        return r.matches(name)
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SecureDatabase::class.java)
    }
}
