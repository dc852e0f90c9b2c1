/*
 * Wraps the current user's secure key-value store. Its suspend operations switch to the IO
 * dispatcher and pass this manager to package-level action functions, which work on its store,
 * alias and context. userStore and storeAlias are lateinit, so whatever assigns them must run
 * before any member that reads them. Several operations log a failure and rethrow it, so callers
 * still see the exception.
 */
package com.sap.cloud.mobile.foundation.user

import android.content.Context
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import org.slf4j.Logger

/**
 * The secure store of the current user. Each operation runs its store access action (the
 * `*Action` functions of this package) on the IO dispatcher.
 */
@Suppress("TooGenericExceptionCaught")
internal class UserStoreManager(context: Context) {
    /**
     * openStoreWithKey reads this directly and throws UninitializedPropertyAccessException if it
     * is unset; getData goes through isStoreOpen instead.
     */
    internal lateinit var userStore: SecureKeyValueStore
    internal val context: Context = context
    /**
     * encryptionState reads this alias, so it throws until the alias has been assigned.
     */
    internal lateinit var storeAlias: String

    internal suspend fun initStore(config: DeviceUser, forceRefresh: Boolean) = withContext(Dispatchers.IO) {
        initStoreAction(this@UserStoreManager, config, forceRefresh)
    }

    /**
     * Failures are logged and rethrown unchanged. openStore, openStoreWithPasscode, closeStore,
     * enableBiometric and enablePasscode follow the same pattern.
     */
    internal suspend fun openStoreWithBiometric(cipher: Cipher): Unit = withContext(Dispatchers.IO) {
        try {
            openStoreCipherAction(this@UserStoreManager, cipher)
        } catch (ex: Exception) {
            logger.error("openSecureStoreWithBiometric error", ex)
            throw ex
        }
    }

    internal suspend fun openStore(): Unit = withContext(Dispatchers.IO) {
        try {
            openStoreAction(this@UserStoreManager)
        } catch (ex: Exception) {
            logger.error("openSecureStore error", ex)
            throw ex
        }
    }

    internal suspend fun openStoreWithPasscode(passcode: CharArray): Unit = withContext(Dispatchers.IO) {
        try {
            openStorePasscodeAction(this@UserStoreManager, passcode)
        } catch (ex: Exception) {
            logger.error("openSecureStoreWithPasscode error", ex)
            throw ex
        }
    }

    /**
     * Opens the store with a raw key only if it is not already open; this runs on the caller's
     * thread because it does not switch dispatchers.
     */
    internal fun openStoreWithKey(bytes: ByteArray) {
        try {
            if (!userStore.isOpen) {
                userStore.open(bytes)
            }
        } finally {
            // The key bytes are zeroed even when opening throws or the store was already open, so
            // the caller's array holds only zeros afterwards.
            bytes.fill(0)
        }
    }

    internal suspend fun closeStore(): Unit = withContext(Dispatchers.IO) {
        try {
            closeStoreAction(this@UserStoreManager)
        } catch (ex: Exception) {
            logger.error("secureContext.close error", ex)
            throw ex
        }
    }

    internal suspend fun enableBiometric(passcode: CharArray, cipher: Cipher): Unit = withContext(Dispatchers.IO) {
        try {
            enableBiometricAction(this@UserStoreManager, passcode, cipher)
        } catch (ex: Exception) {
            logger.error("enableBiometric error", ex)
            throw ex
        }
    }

    /**
     * Unlike enableBiometric, a failure here propagates without being logged.
     */
    internal suspend fun disableBiometric(passcode: CharArray): Unit = withContext(Dispatchers.IO) {
        disableBiometricAction(this@UserStoreManager, passcode)
    }

    internal suspend fun enablePasscode(passcode: CharArray, oldPasscode: CharArray?): Unit =
        withContext(Dispatchers.IO) {
            try {
                enablePasscodeAction(this@UserStoreManager, passcode, oldPasscode)
            } catch (ex: Exception) {
                logger.error("enablePasscode error", ex)
                throw ex
            }
        }

    internal suspend fun resetStore(): Boolean = withContext(Dispatchers.IO) {
        resetStoreAction(this@UserStoreManager)
    }

    /** Deletes the store of [user]: its database and keys. */
    internal suspend fun deleteStore(user: DeviceUser, forceRefresh: Boolean): Boolean = withContext(Dispatchers.IO) {
        // The two steps run in order; an exception from initStore skips the reset, and otherwise
        // the result is resetStore's Boolean.
        initStore(user, forceRefresh)
        resetStore()
    }

    /** Stores [data] under [key]; a stored OAuth token is announced when [updateHash] is set. */
    suspend fun saveData(key: String, data: Any?, updateHash: Boolean = false): Unit = withContext(Dispatchers.IO) {
        saveDataAction(this@UserStoreManager, key, data, updateHash)
    }

    fun getData(key: String): Any? {
        // A missing or closed store gives null rather than an exception, so null can also mean the
        // store is unavailable.
        return if (isStoreOpen) {
            userStore.getValue(key)
        } else {
            null
        }
    }

    suspend fun verifyPasscode(passcode: CharArray): Boolean = withContext(Dispatchers.IO) {
        verifyPasscodeAction(this@UserStoreManager, passcode)
    }

    val encryptionState: EncryptionState
        get() = EncryptionUtil.getState(storeAlias)

    val isStoreOpen: Boolean
        get() = ::userStore.isInitialized && userStore.isOpen

    /**
     * Moves the store of an earlier version (named after the store name) to the current one, if
     * there is one.
     *
     * @param pendingUser the user whose store is upgraded
     * @param passcode passcode for device encryption
     * @return True if upgrade occurred, false otherwise
     */
    suspend fun upgradeIfNecessary(
        pendingUser: DeviceUser,
        passcode: CharArray?
    ): Boolean = withContext(Dispatchers.IO) {
        upgradeIfNecessaryAction(this@UserStoreManager, pendingUser, passcode)
    }

    companion object {

        internal val logger: Logger = LoggerFactory.getLogger(UserStoreManager::class.java)
    }
}
