package com.sap.cloud.mobile.foundation.user

import android.content.Context
import android.database.Cursor
import coil.disk.h_2
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Use this class to access the internal store that contains all onboarded users on a device.
 *
 * This class is thread-safe. Users of this class must not operate on the store object passed outside
 * of any block that performs an operation on the store object.
 */
internal class DeviceUserManager(private val context: Context) {
    /**
     * Serializes every store operation, the unlock check included. Mutex is not reentrant, so code
     * run while it is held must not call back into this class, or it suspends forever.
     */
    private val mutex = Mutex()

    /**
     * The callback closes the helper and then runs the unlock sequence again.
     */
    private val secureStore = SecureDatabase(context, "sap_ms_local_user", 3) { store ->
        store.closeHelper()
        unlockStore()
    }

    // When set, an already open store is closed and opened again.
    private var storeLocked = false

    /**
     * If the store is open, returns at once unless storeLocked asks for a reopen. An encryption
     * error is logged and not rethrown, so callers go on to run their statements.
     */
    internal fun unlockStore() {
        if (secureStore.isOpen()) {
            if (!storeLocked) return
            secureStore.closeHelper()
            storeLocked = false
        }
        try {
            val key = EncryptionUtil.getEncryptionKey("sap_ms_local_user_alias")
            secureStore.open(key)
            // Reached only when open returns normally; the key copy is then zeroed.
            key.fill(0)
        } catch (e: EncryptionError) {
            LOG.f("Failed to open store", e)
        }
    }

    /**
     * The cursor is closed in finally even when a row fails to build, for example a row with no id
     * or no name.
     */
    private fun queryUsers(sql: String, vararg args: Any?): List<DeviceUser> {
        val cursor = secureStore.executeQuery(sql, *args)
        val users = mutableListOf<DeviceUser>()
        try {
            while ((cursor.b as Cursor).moveToNext()) {
                users.add(fromCursor(cursor))
            }
        } finally {
            (cursor.b as Cursor).close()
        }
        return users
    }

    /**
     * New rows start as neither current nor onboarded. user_detail stores user.toString(), which
     * fromCursor reads back with User.fromJson.
     */
    suspend fun createUser(user: User): DeviceUser = withContext(Dispatchers.IO) {
        mutex.withLock {
            unlockStore()
            val deviceUser = DeviceUser(user)
            secureStore.executeUpdate(
                "INSERT INTO users (id, name, email, user_detail, current, on_boarded, crt_time, last_upt_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                user.userId, user.userName, deviceUser.primaryEmail, user.toString(),
                0, 0, deviceUser.createdTime, deviceUser.lastUpdatedTime
            )
            deviceUser
        }
    }

    suspend fun deleteUserById(userId: String) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                unlockStore()
                secureStore.executeUpdate("DELETE FROM users WHERE id = ?", userId)
            }
        }
    }

    suspend fun findUserById(userId: String): DeviceUser? = withContext(Dispatchers.IO) {
        mutex.withLock {
            unlockStore()
            queryUsers("SELECT * FROM users WHERE id = ?", userId).firstOrNull()
        }
    }

    suspend fun getAllUsers(limit: Int): List<DeviceUser> = withContext(Dispatchers.IO) {
        mutex.withLock {
            unlockStore()
            // Most recently updated users come first.
            queryUsers("SELECT * FROM users ORDER BY last_upt_time DESC LIMIT ?", limit)
        }
    }

    suspend fun getCurrentUser(): DeviceUser? = withContext(Dispatchers.IO) {
        mutex.withLock {
            unlockStore()
            queryUsers("SELECT * FROM users WHERE current = 1").firstOrNull()
        }
    }

    suspend fun getOnBoardedUsers(
        limit: Int = 20,
        offset: Int = 0,
        userId: String? = null
    ): List<DeviceUser> = withContext(Dispatchers.IO) {
        mutex.withLock {
            unlockStore()
            // A userId narrows the result to that id. The limit and offset still apply.
            if (userId == null) {
                queryUsers(
                    "SELECT * FROM users WHERE on_boarded = 1 ORDER BY last_upt_time DESC LIMIT ? OFFSET ?",
                    limit, offset
                )
            } else {
                queryUsers(
                    "SELECT * FROM users WHERE on_boarded = 1 AND id = ? ORDER BY last_upt_time DESC LIMIT ? OFFSET ?",
                    userId, limit, offset
                )
            }
        }
    }

    /**
     * Newest entries come first, and null passcodes are skipped.
     */
    suspend fun getUserPasscodeHistory(userId: String, limit: Int): List<String> =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                unlockStore()
                val cursor = secureStore.executeQuery(
                    "SELECT passcode FROM passcode_history WHERE user_id = ? ORDER BY crt_time DESC LIMIT ?",
                    userId, limit
                )
                val history = mutableListOf<String>()
                try {
                    while ((cursor.b as Cursor).moveToNext()) {
                        cursor.e("passcode")?.let { history.add(it) }
                    }
                } finally {
                    (cursor.b as Cursor).close()
                }
                history
            }
        }

    /**
     * Clears every current flag before setting this one, so at most one row stays current. The
     * passed object keeps its old flags and timestamps. The block runs while the lock is held.
     */
    suspend fun makeCurrent(user: DeviceUser, block: suspend (SecureDatabase, DeviceUser) -> Unit) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                unlockStore()
                secureStore.executeUpdate("UPDATE users SET current = 0")
                secureStore.executeUpdate(
                    "UPDATE users SET current = 1, last_upt_time = ? WHERE id = ?",
                    System.currentTimeMillis(), user.user.userId
                )
                block(secureStore, user)
            }
        }
    }

    /**
     * Empties both tables.
     */
    suspend fun reset() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                unlockStore()
                secureStore.executeUpdate("DELETE FROM users")
                secureStore.executeUpdate("DELETE FROM passcode_history")
            }
        }
    }

    suspend fun saveUserPasscodeHistory(userId: String, passcode: String) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                unlockStore()
                secureStore.executeUpdate(
                    "INSERT INTO passcode_history (user_id, passcode, crt_time) VALUES (?, ?, ?)",
                    userId, passcode, System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Only the stored row changes. The passed object keeps onBoarded false and its old timestamp.
     */
    suspend fun setOnBoarded(user: DeviceUser) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                unlockStore()
                secureStore.executeUpdate(
                    "UPDATE users SET on_boarded = 1, last_upt_time = ? WHERE id = ?",
                    System.currentTimeMillis(), user.user.userId
                )
            }
        }
    }

    internal companion object {
        private val LOG = org.slf4j.LoggerFactory.getLogger(DeviceUserManager::class.java)

        /**
         * Used when user_detail is missing or cannot be parsed. A missing id or name throws, and a
         * null email becomes a single empty Email.
         */
        internal fun buildUser(cursor: h_2): User {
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
        internal fun fromCursor(cursor: h_2): DeviceUser {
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
