/*
 * Moves a database stored under the store name to the path named by the hashed user id, then
 * reinitializes and reopens the store to confirm it works. Returns true only if the store ends up
 * open, and every early exit logs and returns false.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.EncryptionState

/**
 * The store access operation: upgradeIfNecessary.
 */
internal suspend fun upgradeIfNecessaryAction(manager: UserStoreManager, config: DeviceUser, passcode: CharArray?): Boolean {
    val oldDatabase = manager.context.getDatabasePath(config.storeName)
    if (!oldDatabase.exists()) {
        UserStoreManager.logger.info("Previous version database not found, upgrade is not needed.")
        return false
    }

    val encryptionState = manager.encryptionState
    // A passcode must be given exactly when the state has one. For example, PASSCODE_ONLY with
    // null is rejected, and so is NO_PASSCODE with a passcode.
    if ((encryptionState in arrayOf(EncryptionState.PASSCODE_ONLY, EncryptionState.PASSCODE_BIOMETRIC) && passcode == null) ||
            (encryptionState in arrayOf(EncryptionState.INIT, EncryptionState.NO_PASSCODE) && passcode != null)) {
        UserStoreManager.logger.info("Make sure the passcode is provided with the right secure store state.")
        return false
    }

    if (manager.isStoreOpen) {
        manager.closeStore()
    }

    val newDatabase = manager.context.getDatabasePath(config.hashedUserId)

    if (!oldDatabase.renameTo(newDatabase)) {
        UserStoreManager.logger.info("Failed to rename the secure store.")
        return false
    }

    // forceRefresh is false so that the moved database is kept rather than reset.
    manager.initStore(config, false)
    when (passcode) {
        null -> manager.openStore()
        else -> manager.openStoreWithPasscode(passcode)
    }
    // An open call that returns without opening the store is caught here.
    if (!manager.isStoreOpen) {
        UserStoreManager.logger.warn("The provided passcode cannot open the upgraded store.")
        return false
    }

    return true
}
