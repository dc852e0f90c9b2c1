package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser
import kotlinx.coroutines.sync.withLock

/**
 * Save the user passcode policy to security store
 *
 * @param user The device user for saving passcode policy
 * @param policy The passcode policy to be saved
 */
internal suspend fun ApplicationStoreManager.saveUserPasscodePolicyLocked(user: DeviceUser, policy: PasscodePolicy?) {
    mutex.withLock {
        openSecureStore()
        val sql = """
            UPDATE app_users SET config = ?, retry_left = ? WHERE id = ?
        """
        // A null policy stores an empty config, which findUserIn reads back as no policy.
        val config = policy?.let { it.toString() } ?: ""
        // Saving a policy also resets retries left to its retryLimit; a null policy stores -1,
        // read as unset.
        val retryLimit = policy?.retryLimit ?: -1
        secureStore.beginTransaction()
        val params = arrayOf<Any>(config, retryLimit, user.user.userId)
        secureStore.execSqlWithArgs(sql, *params)
        secureStore.commitTransaction()
    }
}
