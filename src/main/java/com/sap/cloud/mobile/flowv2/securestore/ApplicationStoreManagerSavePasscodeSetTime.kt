package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.user.DeviceUser
import kotlinx.coroutines.sync.withLock

/**
 * Save the passcode set time to Sqlite store
 *
 * @param user The device user for saving passcode set time
 * @param time The passcode set time to be saved
 */
internal suspend fun ApplicationStoreManager.savePasscodeSetTimeLocked(user: DeviceUser, time: Long) {
    mutex.withLock {
        openSecureStore()
        secureStore.beginTransaction()
        // Needs a row created first, or nothing changes; a time of -1 would read back as unset.
        val sql = """
            UPDATE app_users SET pass_code_set_time = ? WHERE id = ?
        """
        val params = arrayOf(time, user.user.userId)
        secureStore.execSqlWithArgs(sql, *params)
        secureStore.commitTransaction()
    }
}
