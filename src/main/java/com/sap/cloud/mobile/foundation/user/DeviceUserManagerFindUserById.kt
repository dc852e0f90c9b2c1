package com.sap.cloud.mobile.foundation.user

/**
 * Finds a [DeviceUser] from [DeviceUserManager] with [userId]
 * @param userId The id of the [DeviceUser] to be found
 */
internal suspend fun DeviceUserManager.findUserById(userId: String): DeviceUser? {
    var user: DeviceUser? = null
    unlockStore()
    // Takes no mutex. Returns null when nothing matches; if several rows match, the last one read
    // wins.
    secureStore.queryWithArgs(
        """
            SELECT * FROM users WHERE id = ?
        """, userId
    ).use { cursor ->
        while (cursor.f()) {
            user = readUser(cursor)
        }
    }
    return user
}
