package com.sap.cloud.mobile.foundation.user

/**
 * Returns the current user from storage
 * @return The current [DeviceUser]
 */
internal suspend fun DeviceUserManager.getCurrentUser(): DeviceUser? {
    var user: DeviceUser? = null
    // No mutex here. Returns null if no row is flagged current; with several, the last read wins.
    unlockStore()
    secureStore.query(
        """
            SELECT * FROM users WHERE current = 1
        """
    ).use { cursor ->
        while (cursor.f()) {
            user = readUser(cursor)
        }
    }
    return user
}
