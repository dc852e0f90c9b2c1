package com.sap.cloud.mobile.foundation.user

import kotlinx.coroutines.sync.withLock

/**
 * Deletes a [DeviceUser] with [idArg] from [DeviceUserManager]
 * @param idArg The id of the [DeviceUser] to be deleted
 */
internal suspend fun DeviceUserManager.deleteUserById(idArg: String) {
    return mutex.withLock {
        unlockStore()
        // Both deletes share one transaction, so the user row and its passcode history are removed
        // together.
        secureStore.beginTransaction()
        secureStore.execSqlWithArgs(
            """
            DELETE FROM users WHERE id = ?
        """, idArg
        )
        // Removes passcode history, which would otherwise outlive the user row.
        secureStore.execSqlWithArgs("DELETE FROM tbl_user_his WHERE user_id = ?", idArg)
        secureStore.commitTransaction()
    }
}
