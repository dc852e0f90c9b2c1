/*
 * Checks a passcode by closing the store and reopening it with that passcode. Any exception during
 * the reopen yields false.
 */
package com.sap.cloud.mobile.foundation.user

/**
 * The store access operation: verifyPasscode.
 */
internal suspend fun verifyPasscodeAction(manager: UserStoreManager, passcode: CharArray): Boolean {
    manager.closeStore()
    return try {
        manager.openStoreWithPasscode(passcode)
        true
    } catch (err: Exception) {
        false
    }
}
