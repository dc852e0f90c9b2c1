package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.user.DeviceUser
import kotlinx.coroutines.sync.withLock

/**
 * Save the passcode retry left to SQLlite store
 *
 * @param user The device user for saving retry left
 * @param retry The passcode retry left to be saved
 */
internal suspend fun ApplicationStoreManager.saveRetryLeftLocked(user: DeviceUser, retry: Int) {
    mutex.withLock {
        openSecureStore()
        secureStore.beginTransaction()
        // Needs an existing user row, or nothing changes; storing -1 makes retryLeftOf return
        // null.
        val sql = """
            UPDATE app_users SET retry_left = ? WHERE id = ?
        """
        val params = arrayOf(retry, user.user.userId)
        secureStore.execSqlWithArgs(sql, *params)
        secureStore.commitTransaction()
    }
}
