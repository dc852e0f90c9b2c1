package com.sap.cloud.mobile.foundation.user

import kotlinx.coroutines.sync.withLock

/**
 * Creates a [DeviceUser] object and adds it to [DeviceUserManager]
 * @param detail The [User] object containing details about user
 * @return The created [DeviceUser]
 */
internal suspend fun DeviceUserManager.createUser(detail: User): DeviceUser? {
    // Holds the mutex so this insert never interleaves with other writes to the store.
    return mutex.withLock {
        val user = DeviceUser(detail)
        unlockStore()
        // Insert the user
        secureStore.beginTransaction()
        // New rows start neither current nor on-boarded; makeCurrent sets both flags later. The
        // full detail is stored as its string form.
        secureStore.execSqlWithArgs(
            """
            INSERT INTO users (id, name, email, current, on_boarded, crt_time, last_upt_time, user_detail) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """,
            detail.userId,
            user.displayName,
            user.primaryEmail,
            false,
            false,
            user.createdTime,
            user.lastUpdatedTime,
            detail.toString()
        )
        secureStore.commitTransaction()
        user
    }
}
