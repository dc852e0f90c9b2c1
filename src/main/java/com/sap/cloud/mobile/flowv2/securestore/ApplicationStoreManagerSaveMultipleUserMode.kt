package com.sap.cloud.mobile.flowv2.securestore

import java.util.UUID
import kotlinx.coroutines.sync.withLock

/**
 * Save the multiple user mode to security store
 *
 * @param multipleUserMode The multiple user mode to be saved
 */
internal suspend fun ApplicationStoreManager.saveMultipleUserModeLocked(multipleUserMode: Boolean) {
    // Written only once; later calls keep the stored mode and just log.
    if (readMultipleUserMode() != null) {
        ApplicationStoreManager.logger.info("Multiple user model already provided.")
        return
    }
    mutex.withLock {
        secureStore.beginTransaction()
        val uuid = UUID.randomUUID().toString()
        val insertSql = """
            INSERT INTO app_users ( id, config, user_type, usage_db_name) VALUES ( ?, ?, 2, "UM" )
        """
        // Lowercase text matches the "true" comparison in readMultipleUserMode.
        secureStore.execSqlWithArgs(insertSql, uuid, multipleUserMode.toString().lowercase())
        secureStore.commitTransaction()
    }
}
