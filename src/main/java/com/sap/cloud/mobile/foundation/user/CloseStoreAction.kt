package com.sap.cloud.mobile.foundation.user

/**
 * The store access operation: closeStore.
 */
internal suspend fun closeStoreAction(manager: UserStoreManager) {
    // Closing is skipped when the store is already closed, so repeat calls do nothing.
    if (manager.userStore.isOpen) {
        manager.userStore.close()
    }
}
