/*
 * Opens the user store with the key returned by EncryptionUtil.getAutoKey. This is allowed only
 * while the key store has no passcode, and an open store is left as is.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil

/**
 * The store access operation: openStore.
 */
internal suspend fun openStoreAction(manager: UserStoreManager) {
    if (!manager.isStoreOpen) {
        val state = EncryptionUtil.getState(manager.storeAlias)
        // Any other state, such as PASSCODE_ONLY, throws here before the store is touched.
        if (state !in arrayOf(EncryptionState.NO_PASSCODE, EncryptionState.INIT)) {
            throw IllegalStateException("Cannot open the secure store without passcode or cipher.")
        }
        manager.userStore.open(EncryptionUtil.getAutoKey(manager.storeAlias))
    }
}
