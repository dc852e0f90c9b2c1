package com.sap.cloud.mobile.flowv2.securestore

import android.content.Context
import appstore.AppStore
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy2
import com.sap.cloud.mobile.foundation.user.DeviceUser
import java.util.Arrays
import kotlinx.coroutines.G_2
import kotlinx.coroutines.withContext

/**
 * An actor managing application stubs and states. [getMultipleUserMode] and [saveMultipleUserMode] store application stub,
 * while [getAppConfig] and [saveAppConfig] store application states.
 *
 * @property context the application context
 */
class ApplicationStoreManager(private val context: Context) {
    /**
     * Fixed store name and version; a different name opens a different store. The argument to
     * AppStore is passed as is.
     */
    private val mutex = kotlinx.coroutines.sync.d_2()
    private val secureStore: SecureDatabase = SecureDatabase(context, "sap_android_sdk_app_store", 1, AppStore(17))

    companion object {
        private val logger = qf.d_2.b(ApplicationStoreManager::class.java)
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
            val rk = EncryptionUtil.getEncryptionKey("sap_android_sdk_app_store_alias")
            secureStore.open(rk)
            // wipe the key once the store is open
            Arrays.fill(rk, 0.toByte())
        } catch (ee: EncryptionError) {
            logger.f("Failed to open store", ee)
        }
    }

    /**
     * Create the user in the application store.
     *
     *  @param user the [DeviceUser] to create
     */
    suspend fun createUser(user: DeviceUser) = withContext(G_2.b) {
        // Each operation builds one message bound to this manager and returns whatever
        // sendForReply returns.
        val message = CreateUser(user, this@ApplicationStoreManager)
        return@withContext message.sendForReply()
    }

    /**
     * Delete user from store
     *
     *  @param user the [DeviceUser] to delete
     */
    suspend fun deleteUser(user: DeviceUser): Unit = withContext(G_2.b) {
        // The reply is discarded, so this returns Unit.
        val message = DeleteUser(user, this@ApplicationStoreManager)
        message.sendForReply()
    }

    /**
     * Find the user in the application store.
     *
     * @param user the [DeviceUser] to look up
     */
    suspend fun findUser(user: DeviceUser) = withContext(G_2.b) {
        val message = FindUser(user, this@ApplicationStoreManager)
        return@withContext message.sendForReply()
    }

    /**
     * Get the [AppConfig] stored in the application store.
     */
    suspend fun getAppConfig() = withContext(G_2.b) {
        val message = GetAppConfig(this@ApplicationStoreManager)
        return@withContext message.sendForReply()
    }

    /**
     * Get the user's passcode policy stored in the application store, null if the user is not found.
     *
     * @param user the [DeviceUser] to look up
     */
    suspend fun getUserPasscodePolicy(user: DeviceUser): PasscodePolicy2? {
        // No context switch is needed here because findUser switches context itself. A missing
        // user gives null rather than an error.
        val applicationUser = findUser(user)
        return applicationUser?.policy
    }

    /**
     * Get whether multiple user mode is enabled or not.
     */
    suspend fun getMultipleUserMode() = withContext(G_2.b) {
        val message = GetMultipleUserMode(this@ApplicationStoreManager)
        return@withContext message.sendForReply()
    }

    /**
     * Get the number of retries left for a user.
     *
     * @param user the [DeviceUser] to look up
     */
    suspend fun getRetryLeft(user: DeviceUser) = withContext(G_2.b) {
        val message = GetRetryLeft(user, this@ApplicationStoreManager)
        return@withContext message.sendForReply()
    }

    /**
     * Reset the store state
     */
    suspend fun reset(): Unit = withContext(G_2.b) {
        val message = Reset(this@ApplicationStoreManager)
        message.sendForReply()
    }

    /**
     * Save a [AppConfig] into the store.
     */
    suspend fun saveAppConfig(appConfig: AppConfig): Unit = withContext(G_2.b) {
        val message = SaveAppConfig(appConfig, this@ApplicationStoreManager)
        message.sendForReply()
    }

    /**
     * Save multiple user mode in store.
     *
     * @param enabled set the multiple user mode value to be saved
     */
    suspend fun saveMultipleUserMode(enabled: Boolean): Unit = withContext(G_2.b) {
        val message = SaveMultipleUserMode(enabled, this@ApplicationStoreManager)
        message.sendForReply()
    }

    /**
     * Save passcode set time.
     *
     * @param user the [DeviceUser] the time belongs to
     */
    suspend fun savePasscodeSetTime(user: DeviceUser, passcodeSetTime: Long): Unit = withContext(G_2.b) {
        // The message takes the value first and the user second, the reverse of this method's
        // parameters.
        val message = SavePasscodeSetTime(passcodeSetTime, user, this@ApplicationStoreManager)
        message.sendForReply()
    }

    /**
     * Save number of retries left.
     *
     * @param user the [DeviceUser] the retries belong to
     * @param retryLeft set the retry left to be saved
     */
    suspend fun saveRetryLeft(user: DeviceUser, retryLeft: Int): Unit = withContext(G_2.b) {
        // As with passcode set time, retryLeft comes before user in the message.
        val message = SaveRetryLeft(retryLeft, user, this@ApplicationStoreManager)
        message.sendForReply()
    }

    /**
     * Save a user's [PasscodePolicy2] into store.
     *
     * @param user the [DeviceUser] the policy belongs to
     * @param passcodePolicy set the passcode policy of a user
     */
    suspend fun saveUserPasscodePolicy(
        user: DeviceUser,
        passcodePolicy: PasscodePolicy2,
    ): Unit = withContext(G_2.b) {
        val message = SaveUserPasscodePolicy(passcodePolicy, user, this@ApplicationStoreManager)
        message.sendForReply()
    }
}
