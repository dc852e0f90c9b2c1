package com.sap.cloud.mobile.foundation.user

import kotlinx.coroutines.sync.withLock

/**
 * Save user's passcode history
 * @param userId The id of the [DeviceUser] whose passcode history is extended
 * @param passHash The passcode entry to be added for this user
 */
internal suspend fun DeviceUserManager.saveUserPasscodeHistory(userId: String, passHash: String) {
    mutex.withLock {
        unlockStore()
        secureStore.beginTransaction()
        // crt_time is the insert time; getUserPasscodeHistory orders by it to return the newest
        // hashes first.
        secureStore.execSqlWithArgs(
            "INSERT INTO tbl_user_his (user_id, pass_hash, crt_time) VALUES ( ?, ?, ?);",
            userId, passHash, System.currentTimeMillis()
        )
        secureStore.commitTransaction()

    }
}
