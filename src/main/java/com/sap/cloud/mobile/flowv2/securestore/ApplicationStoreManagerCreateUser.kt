package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.user.DeviceUser
import java.util.UUID
import kotlinx.coroutines.sync.withLock

/**
 * Create a new user entry in secure store
 *
 * @param user The device user to be created
 * @return The created user if create success
 */
internal suspend fun ApplicationStoreManager.createUserLocked(user: DeviceUser): ApplicationUser {
    // The new row starts with -1 for retry_left and pass_code_set_time, the unset marker the
    // readers turn into null; user_type 1 marks a user row.
    return mutex.withLock {
        openSecureStore()
        val userId = user.user.userId
        // This random UUID is stored as usage_db_name and returned with the user.
        val uuid = UUID.randomUUID().toString()
        val sql = """
            INSERT INTO app_users ( id, retry_left, pass_code_set_time, user_type, usage_db_name ) values ( ?, -1, -1, 1, ?)
        """
        val params = arrayOf(userId, uuid)
        secureStore.beginTransaction()
        secureStore.execSqlWithArgs(sql, *params)
        secureStore.commitTransaction()
        ApplicationUser(userId, null, -1, -1L, uuid)
    }
}
