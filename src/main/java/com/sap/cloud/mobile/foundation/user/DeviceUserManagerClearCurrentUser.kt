package com.sap.cloud.mobile.foundation.user

import kotlinx.coroutines.sync.withLock

/**
 * Leave the device store without a "current" user: the flag is cleared on every user.
 */
internal suspend fun DeviceUserManager.clearCurrentUser() {
    mutex.withLock {
        unlockStore()
        secureStore.beginTransaction()
        secureStore.execSql("UPDATE users SET current = 0 WHERE current = 1")
        secureStore.commitTransaction()
    }
}
