package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.OnUserSwitch
import kotlinx.coroutines.sync.withLock

/**
 * Mark a different [DeviceUser] as the "current" user in the device store.
 *
 * There is only *one* "current" user in the device store: the flag is cleared on the previous one and
 * set on [userArg], which is also marked as on-boarded.
 *
 * @param [userArg] - the [DeviceUser] to become the current user.
 * @param [callback] - optional callback invoked with the new and the previous current user.
 */
internal suspend fun DeviceUserManager.makeCurrent(
    userArg: DeviceUser, callback: (suspend (DeviceUser, DeviceUser?) -> Unit)? = null
) {
    // Read before the flags change, so the callback and event get the previous current user, or
    // null if there was none.
    val orig: DeviceUser? = getCurrentUser()
    mutex.withLock {
        unlockStore()
        secureStore.beginTransaction()
        // Clearing every current flag first keeps at most one row current after the next update.
        secureStore.execSql(
            """
            UPDATE users SET current = 0 WHERE current = 1
        """.trimIndent()
        )
        // The fresh last_upt_time also moves this user to the top of time-ordered listings.
        secureStore.execSqlWithArgs(
            """
            UPDATE users SET current = 1, last_upt_time = ?, on_boarded = ? WHERE id = ?
        """.trimIndent(),
            System.currentTimeMillis(), 1, userArg.user.userId
        )
        secureStore.commitTransaction()
    }
    // Runs after the mutex is released. The mutex is not reentrant, so listeners may call the
    // locking functions here without deadlock.
    callback?.invoke(userArg, orig)
    EventDispatcher.dispatch(OnUserSwitch(userArg, orig))
}
