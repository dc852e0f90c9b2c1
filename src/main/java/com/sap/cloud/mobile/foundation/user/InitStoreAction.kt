package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore

/**
 * The store access operation: initStore.
 */
internal suspend fun initStoreAction(manager: UserStoreManager, config: DeviceUser, forceRefresh: Boolean) {
    // Keep the store named after the store name only if its database already exists.
    manager.userStore = SecureKeyValueStore(manager.context, config.storeName)
    val database = manager.userStore.database
    // A null database counts as missing, so the hashed-user-id store is used.
    val exists = database != null && synchronized(database) { database.databaseFile.exists() }
    if (!exists) {
        // Otherwise the store is based on the hashed user id (version 2).
        manager.userStore = SecureKeyValueStore(manager.context, config.hashedUserId)
        UserStoreManager.logger.info("secure store manager version 2.")
    }
    // The alias always comes from the store name, whichever store file was chosen; "user1" gives
    // "user1_alias".
    manager.storeAlias = config.storeName + "_alias"

    // Reset runs after the store and alias are chosen, so it clears that store.
    if (forceRefresh) {
        manager.resetStore()
    }
}
