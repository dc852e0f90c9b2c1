package com.sap.cloud.mobile.foundation.user

import kotlinx.coroutines.sync.withLock

/**
 * Clear user's passcode history
 * @param idArg The id of the [DeviceUser] passcode history to be deleted
 */
internal suspend fun DeviceUserManager.deleteUserPasscodeHistory(idArg: String) {
    return mutex.withLock {
        unlockStore()
        secureStore.beginTransaction()
        // Only the history rows go; the user row in users stays untouched.
        secureStore.execSqlWithArgs("DELETE FROM tbl_user_his WHERE user_Id = ?", idArg)
        secureStore.commitTransaction()
    }
}
