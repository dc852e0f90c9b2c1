package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.common.jsonConfig
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser

/**
 * Find a user in security store
 *
 * @param user The device user to be retrieved
 * @return The application user from security store
 */
internal suspend fun ApplicationStoreManager.findUserIn(user: DeviceUser): ApplicationUser? {
    openSecureStore()
    val sql = """
            SELECT * FROM app_users WHERE id = ?
        """
    val params = user.user.userId
    var result: ApplicationUser? = null
    // If several rows share the id, the last one read wins; with no row the result stays null.
    secureStore.queryWithArgs(sql, params).use { cursor ->
        while (cursor.f()) {
            val id = user.user.userId
            // An empty or NULL config means no passcode policy and becomes null instead of being
            // decoded.
            val config =
                cursor.e("config").takeIf { !it.isNullOrEmpty() }
                    ?.let { jsonConfig.decodeFromString<PasscodePolicy>(it) }
            val retryColumn = cursor.b("retry_left")
            // A NULL retry count is read from the underlying cursor and falls back to -1
            cursor.a()
            val retryLeft = if ((cursor.b as android.database.Cursor).isNull(retryColumn)) -1 else (cursor.b as android.database.Cursor).getInt(retryColumn)
            val passcodeSetTime = cursor.d("pass_code_set_time") ?: -1L
            // usage_db_name is required here; a NULL value throws.
            val uuid = cursor.e("usage_db_name")!!
            result = ApplicationUser(
                id,
                config,
                retryLeft,
                passcodeSetTime,
                uuid,
            )
        }
    }
    return result
}
