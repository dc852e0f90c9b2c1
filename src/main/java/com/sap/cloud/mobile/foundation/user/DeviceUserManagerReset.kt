package com.sap.cloud.mobile.foundation.user

import kotlinx.coroutines.sync.withLock

/**
 * Resets the [DeviceUserManager] and its contents
 */
internal suspend fun DeviceUserManager.reset() {
    mutex.withLock {
        unlockStore()
        // Drops the whole database, so users and passcode history are both lost.
        secureStore.deleteDatabase(context)
    }
}
