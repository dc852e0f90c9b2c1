package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.EncryptionUtil

/**
 * The store access operation: openStorePasscode.
 */
internal suspend fun openStorePasscodeAction(manager: UserStoreManager, passcode: CharArray) {
    if (!manager.isStoreOpen) {
        // The finally wipes the caller's array even when key lookup or opening fails, so the array
        // cannot be reused. An already open store leaves it untouched.
        try {
            val key = EncryptionUtil.getKey(manager.storeAlias, passcode)
            manager.openStoreWithKey(key)
        } finally {
            passcode.fill(' ') // Try to erase the passcode as soon as possible.
        }
    }
}
