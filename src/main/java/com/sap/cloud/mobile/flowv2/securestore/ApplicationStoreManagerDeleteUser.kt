package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.user.DeviceUser
import kotlinx.coroutines.sync.withLock

/**
 * Reset the device user by deleting all the user related settings from security store
 *
 * @param user The device user to be deleted
 */
internal suspend fun ApplicationStoreManager.deleteUserLocked(user: DeviceUser) {
    mutex.withLock {
        openSecureStore()
        // Deletes every row whose id equals this user's id; if none matches, the statement changes
        // nothing.
        val sql = """
            DELETE FROM app_users WHERE id = ?
        """
        val params = user.user.userId
        secureStore.beginTransaction()
        secureStore.execSqlWithArgs(sql, params)
        secureStore.commitTransaction()
    }
}
