/*
 * Opens the user store with the key that the supplied cipher decrypts from the key store, doing
 * nothing if the store is already open.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import javax.crypto.Cipher

/**
 * The store access operation: openStoreCipher.
 */
internal suspend fun openStoreCipherAction(manager: UserStoreManager, cipher: Cipher) {
    if (!manager.isStoreOpen) {
        val alias = manager.storeAlias
        // The decryption runs under the shared EncryptionUtil class lock.
        val key = synchronized(EncryptionUtil::class.java) {
            EncryptionUtil.getOrCreateStore(alias).decryptWithCipher(cipher)
        }
        manager.openStoreWithKey(key)
    }
}
