/*
 * Deletes the store's database under the store's own lock, then resets the keys under its alias.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.EncryptionUtil

/**
 * The store access operation: resetStore.
 */
internal suspend fun resetStoreAction(manager: UserStoreManager): Boolean {
    return try {
        val store = manager.userStore
        synchronized(store) {
            store.database.deleteDatabase(manager.context)
        }
        EncryptionUtil.reset(manager.storeAlias)
        true
    } catch (e: Exception) {
        UserStoreManager.logger.error("Failed to reset the secure store: ${e.message}")
        false
    }
}
