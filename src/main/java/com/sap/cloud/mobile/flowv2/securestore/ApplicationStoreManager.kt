package com.sap.cloud.mobile.flowv2.securestore

import android.content.Context
import appstore.AppStore
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * An actor managing application stubs and states. [getMultipleUserMode] and [saveMultipleUserMode] store application stub,
 * while [getAppConfig] and [saveAppConfig] store application states.
 *
 * @property context the application context
 */
class ApplicationStoreManager(internal val context: Context) {
    /**
     * Fixed store name and version; a different name opens a different store. The argument to
     * AppStore is passed as is.
     */
    internal val mutex = Mutex()
    internal val secureStore: SecureDatabase = SecureDatabase(context, "sap_android_sdk_app_store", 1, AppStore(17))

    companion object {
        internal val logger = LoggerFactory.getLogger(ApplicationStoreManager::class.java)
    }

    /**
     * Safe to call repeatedly: an open store returns at once without fetching the key again. An
     * EncryptionError is logged, not thrown, so the store stays closed and the caller is not told.
     */
    fun openSecureStore() {
        if (secureStore.isOpen) return
        try {
            // The alias must stay the same for the life of the store, or data already written
            // cannot be read back.
            val rk = EncryptionUtil.getAutoKey("sap_android_sdk_app_store_alias")
            secureStore.open(rk)
            // wipe the key once the store is open
            Arrays.fill(rk, 0.toByte())
        } catch (ee: EncryptionError) {
            logger.error("Failed to open store", ee)
        }
    }

    /**
     * Create the user in the application store.
     *
     *  @param user the [DeviceUser] to create
     */
    suspend fun createUser(user: DeviceUser) = withContext(Dispatchers.IO) {
        return@withContext createUserLocked(user)
    }

    /**
     * Delete user from store
     *
     *  @param user the [DeviceUser] to delete
     */
    suspend fun deleteUser(user: DeviceUser): Unit = withContext(Dispatchers.IO) {
        // The reply is discarded, so this returns Unit.
        deleteUserLocked(user)
    }

    /**
     * Find the user in the application store.
     *
     * @param user the [DeviceUser] to look up
     */
    suspend fun findUser(user: DeviceUser) = withContext(Dispatchers.IO) {
        return@withContext findUserIn(user)
    }

    /**
     * Get the [AppConfig] stored in the application store.
     */
    suspend fun getAppConfig() = withContext(Dispatchers.IO) {
        return@withContext readAppConfig()
    }

    /**
     * Get the user's passcode policy stored in the application store, null if the user is not found.
     *
     * @param user the [DeviceUser] to look up
     */
    suspend fun getUserPasscodePolicy(user: DeviceUser): PasscodePolicy? {
        // No context switch is needed here because findUser switches context itself. A missing
        // user gives null rather than an error.
        val applicationUser = findUser(user)
        return applicationUser?.policy
    }

    /**
     * Get whether multiple user mode is enabled or not.
     */
    suspend fun getMultipleUserMode() = withContext(Dispatchers.IO) {
        return@withContext readMultipleUserMode()
    }

    /**
     * Get the number of retries left for a user.
     *
     * @param user the [DeviceUser] to look up
     */
    suspend fun getRetryLeft(user: DeviceUser) = withContext(Dispatchers.IO) {
        return@withContext retryLeftOf(user)
    }

    /**
     * Reset the store state
     */
    suspend fun reset(): Unit = withContext(Dispatchers.IO) {
        resetStore()
    }

    /**
     * Save a [AppConfig] into the store.
     */
    suspend fun saveAppConfig(appConfig: AppConfig): Unit = withContext(Dispatchers.IO) {
        saveAppConfigLocked(appConfig)
    }

    /**
     * Save multiple user mode in store.
     *
     * @param enabled set the multiple user mode value to be saved
     */
    suspend fun saveMultipleUserMode(enabled: Boolean): Unit = withContext(Dispatchers.IO) {
        saveMultipleUserModeLocked(enabled)
    }

    /**
     * Save passcode set time.
     *
     * @param user the [DeviceUser] the time belongs to
     */
    suspend fun savePasscodeSetTime(user: DeviceUser, passcodeSetTime: Long): Unit = withContext(Dispatchers.IO) {
        savePasscodeSetTimeLocked(user, passcodeSetTime)
    }

    /**
     * Save number of retries left.
     *
     * @param user the [DeviceUser] the retries belong to
     * @param retryLeft set the retry left to be saved
     */
    suspend fun saveRetryLeft(user: DeviceUser, retryLeft: Int): Unit = withContext(Dispatchers.IO) {
        saveRetryLeftLocked(user, retryLeft)
    }

    /**
     * Save a user's [PasscodePolicy] into store.
     *
     * @param user the [DeviceUser] the policy belongs to
     * @param passcodePolicy set the passcode policy of a user
     */
    suspend fun saveUserPasscodePolicy(
        user: DeviceUser,
        passcodePolicy: PasscodePolicy,
    ): Unit = withContext(Dispatchers.IO) {
        saveUserPasscodePolicyLocked(user, passcodePolicy)
    }
}
