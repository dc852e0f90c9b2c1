/*
 * Sets or changes the passcode that protects the user store key, choosing the path from the key
 * store's current state. With no passcode yet, a passcode key is created. With a passcode already
 * set, the old passcode is verified and the key is re-wrapped under the new one. Any other state
 * is left unchanged.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.KeyEntry
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import javax.crypto.SecretKey

/**
 * The store access operation: enablePasscode.
 */
internal suspend fun enablePasscodeAction(manager: UserStoreManager, newPasscode: CharArray, oldPasscode: CharArray?) {
    when (EncryptionUtil.getState(manager.storeAlias)) {
        // If there is no passcode set, create a key for the passcode.
        EncryptionState.NO_PASSCODE, EncryptionState.INIT -> {
            val alias = manager.storeAlias
            synchronized(EncryptionUtil::class.java) {
                EncryptionUtil.getOrCreateStore(alias).createPasscodeKey(newPasscode)
            }
        }
        // In case to change passcode, validate and re-wrap the store key with the new passcode
        EncryptionState.PASSCODE_ONLY, EncryptionState.PASSCODE_BIOMETRIC -> {
            // Changing a passcode without the old one fails here, before any key store work.
            val oldPasscode = oldPasscode ?: throw IllegalStateException("Old passcode is needed when changing passcode")
            // An identical new passcode skips the re-wrap entirely.
            if (!newPasscode.contentEquals(oldPasscode)) {
                // This reads manager.encryptionState rather than the state read above, and calls
                // setPasscode with the old passcode, as disabling biometric does.
                if (manager.encryptionState == EncryptionState.PASSCODE_BIOMETRIC)
                    EncryptionUtil.setPasscode(manager.storeAlias, oldPasscode)
                val alias = manager.storeAlias
                synchronized(EncryptionUtil::class.java) {
                    val keyManager = EncryptionUtil.getOrCreateStore(alias)
                    // The state is checked again under the lock, in case it changed after the
                    // outer read.
                    keyManager.assertStateNot(EncryptionState.INIT, EncryptionState.NO_PASSCODE)
                    val passcodeKey: SecretKey = keyManager.verifyPasscode(oldPasscode)
                    keyManager.wrapKeyWithPasscode(newPasscode, KeyEntry.decryptWith(keyManager.passcodeKeyEntry, passcodeKey))
                }
            }
        }
        else -> Unit
    }
}
