/*
 * Replaces the stored app config under the manager's mutex: the existing user_type 0 row in
 * app_users is deleted, then a new row is inserted holding the config's string form, which
 * readAppConfig later parses back.
 */
package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.model.AppConfig
import java.util.UUID
import kotlinx.coroutines.sync.withLock

/**
 * Save the application config to security store
 *
 * @param config The application config to be saved
 */
internal suspend fun ApplicationStoreManager.saveAppConfigLocked(config: AppConfig) {
    mutex.withLock {
        openSecureStore()
        secureStore.beginTransaction()
        val deleteSql = """
            DELETE FROM app_users WHERE user_type = 0
        """
        // Deleting first leaves at most one user_type 0 row for readAppConfig to read.
        secureStore.execSql(deleteSql)

        // The config row belongs to no device user, so a random UUID fills its id column.
        val uuid = UUID.randomUUID().toString()
        val insertSql = """
            INSERT INTO app_users ( id, config, user_type, usage_db_name) VALUES ( ?, ?, 0, "U" )
        """
        secureStore.execSqlWithArgs(insertSql, uuid, config.toString())
        secureStore.commitTransaction()
    }
}
