/*
 * Turns on biometric unlock by handing the passcode and cipher to the key store under the store
 * alias.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import javax.crypto.Cipher

/**
 * The store access operation: enableBiometric.
 */
internal suspend fun enableBiometricAction(manager: UserStoreManager, passcode: CharArray, cipher: Cipher) {
    val alias = manager.storeAlias
    // The EncryptionUtil class lock is shared by the other key store actions.
    synchronized(EncryptionUtil::class.java) {
        EncryptionUtil.getOrCreateStore(alias).enableBiometric(passcode, cipher)
    }
}
