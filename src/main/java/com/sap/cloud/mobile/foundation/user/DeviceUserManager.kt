package com.sap.cloud.mobile.foundation.user

import android.content.Context
import android.database.Cursor
import coil.disk.SecureCursor
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.SchemaCallback
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import kotlinx.coroutines.sync.Mutex

/**
 * Use this class to access the internal store that contains all onboarded users on a device.
 *
 * This class is thread-safe. Users of this class must not operate on the store object passed outside
 * of any block that performs an operation on the store object.
 */
internal class DeviceUserManager(internal val context: Context) {
    /**
     * Serializes every store operation, the unlock check included. Mutex is not reentrant, so code
     * run while it is held must not call back into this class, or it suspends forever.
     */
    internal val mutex = Mutex()

    /**
     * The store of the users and their passcode history, in the tables of [UserStoreSchema].
     */
    internal val secureStore = SecureDatabase(context, "sap_ms_local_user", 3, UserStoreSchema)

    // When set, an already open store is closed and opened again.
    internal var storeLocked = false

    /**
     * If the store is open, returns at once unless storeLocked asks for a reopen. An encryption
     * error is logged and not rethrown, so callers go on to run their statements.
     */
    internal fun unlockStore() {
        if (secureStore.isOpen) {
            if (!storeLocked) return
            secureStore.closeHelper()
            storeLocked = false
        }
        try {
            val key = EncryptionUtil.getAutoKey("sap_ms_local_user_alias")
            secureStore.open(key)
            // Reached only when open returns normally; the key copy is then zeroed.
            key.fill(0)
        } catch (e: EncryptionError) {
            LOG.error("Failed to open store", e)
        }
    }

    /** The user of the cursor's current row. */
    internal fun readUser(cursor: SecureCursor): DeviceUser = fromCursor(cursor)

    internal companion object {
        private val LOG = org.slf4j.LoggerFactory.getLogger(DeviceUserManager::class.java)

        /** The tables of the user store: the users, and the passcode hashes each one used. */
        private object UserStoreSchema : SchemaCallback {
            override fun onCreate(database: SecureDatabase) {
                database.execSql(SQL_CREATE_USER_TABLE)
                database.execSql(SQL_CREATE_USER_HISTORY_TABLE)
            }

            /** Version 1 lacks user_detail; the history table is created on every upgrade path. */
            override fun onUpgrade(database: SecureDatabase, oldVersion: Int) {
                if (oldVersion == 1) {
                    database.execSql("ALTER TABLE users ADD COLUMN user_detail TEXT DEFAULT null")
                }
                database.execSql(SQL_CREATE_USER_HISTORY_TABLE)
            }
        }

        private const val SQL_CREATE_USER_TABLE =
            "CREATE TABLE IF NOT EXISTS users (id TEXT NOT NULL PRIMARY KEY, name TEXT, email TEXT, current INT NOT NULL, on_boarded INT NOT NULL, user_detail TEXT, crt_time INTEGER NOT NULL, last_upt_time INTEGER NOT NULL )"

        private const val SQL_CREATE_USER_HISTORY_TABLE =
            "CREATE TABLE IF NOT EXISTS tbl_user_his (user_id TEXT NOT NULL, pass_hash TEXT NOT NULL, crt_time INTEGER NOT NULL, PRIMARY KEY(user_id, pass_hash) ON CONFLICT REPLACE)"

        /**
         * Used when user_detail is missing or cannot be parsed. A missing id or name throws, and a
         * null email becomes a single empty Email.
         */
        internal fun buildUser(cursor: SecureCursor): User {
            val id = cursor.e("id") ?: throw IllegalStateException("No user ID.")
            val name = cursor.e("name") ?: throw IllegalStateException("No user name.")
            return User(
                userId = id,
                userName = name,
                emails = listOf(Email(cursor.e("email") ?: ""))
            )
        }

        /**
         * A flag is true only for a stored 1; null or any other value reads as false. Missing
         * timestamps fall back to the current time.
         */
        internal fun fromCursor(cursor: SecureCursor): DeviceUser {
            val detail = cursor.e("user_detail")
            val theUser =
                if (detail != null) User.fromJson(detail) ?: buildUser(cursor) else buildUser(cursor)
            return DeviceUser(
                user = theUser,
                current = cursor.b("current").let {
                    cursor.a()
                    if ((cursor.b as Cursor).isNull(it)) false else (cursor.b as Cursor).getInt(it) == 1
                },
                onBoarded = cursor.b("on_boarded").let {
                    cursor.a()
                    if ((cursor.b as Cursor).isNull(it)) false else (cursor.b as Cursor).getInt(it) == 1
                },
                createdTime = cursor.d("crt_time")?.toLong() ?: System.currentTimeMillis(),
                lastUpdatedTime = cursor.d("last_upt_time")?.toLong()  ?: System.currentTimeMillis(),
            )
        }
    }
}
