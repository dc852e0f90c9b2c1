package com.sap.cloud.mobile.foundation.user

import kotlinx.coroutines.sync.withLock

/**
 * Clears the on-boarded flag of a [DeviceUser] in [DeviceUserManager]
 * @param userArg The [DeviceUser] to update
 */
internal suspend fun DeviceUserManager.setOnBoarded(userArg: DeviceUser) {
    mutex.withLock {
        unlockStore()
        secureStore.beginTransaction()
        // Writes 0, so the user drops out of getOnBoardedUsers but keeps its row. makeCurrent sets
        // the flag back to 1.
        secureStore.execSqlWithArgs(
            """
            UPDATE users SET on_boarded = ? WHERE id = ?
        """,
            0,
            userArg.user.userId
        )
        secureStore.commitTransaction()
    }

}
