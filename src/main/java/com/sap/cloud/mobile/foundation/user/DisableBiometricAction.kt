package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.EncryptionUtil

/**
 * The store access operation: disableBiometric.
 */
internal suspend fun disableBiometricAction(manager: UserStoreManager, passcode: CharArray) {
    // The biometric key is dropped and the store key stays wrapped with the verified passcode.
    EncryptionUtil.setPasscode(manager.storeAlias, passcode)
}
