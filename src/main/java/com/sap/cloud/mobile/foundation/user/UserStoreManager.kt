package com.sap.cloud.mobile.foundation.user

import android.content.Context
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore
import java.security.InvalidKeyException
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import org.slf4j.Logger

@Suppress("TooGenericExceptionCaught")
internal class UserStoreManager(context: Context) {
    private lateinit var userStore: SecureKeyValueStore
    private val context: Context = context
    private lateinit var storeAlias: String

    internal suspend fun initStore(config: DeviceUser, fipsMode: Boolean) = withContext(Dispatchers.IO) {
        val logger = SecureStoreService.getUserLogger()
        val registryID = "${config.backendURL}#${config.appId}#${config.user.id}"
        storeAlias = "$${config.appId}.${config.user.id}"

        userStore = SecureStoreService.openSecureStore(
            context,
            SecureStoreDefinition(storeAlias, encryptionKeyAlias = storeAlias),
            StoreTracker.getStoreOption(registryID), logger
        )
    }

    internal suspend fun openStore(cipher: Cipher): Unit = withContext(Dispatchers.IO) {
        try {
            cipher.let {
                openStoreWithKey(EncryptionUtil.getEncBytesFromKeychain(it, storeAlias))
            }
        } catch (ex: Exception) {
            logger.error("openSecureStoreWithBiometric error", ex)
            throw ex
        }
    }

    internal suspend fun openStore(): Unit = withContext(Dispatchers.IO) {
        try {
            if (!userStore.isOpen()) {
                userStore.open()
            }
        } catch (ex: Exception) {
            logger.error("openSecureStore error", ex)
            throw ex
        }
    }

    internal suspend fun openStore(passcode: CharArray): Unit = withContext(Dispatchers.IO) {
        try {
            openStoreWithKey(EncryptionUtil.getKeyBytesFromPasscode(passcode, storeAlias))
        } catch (ex: Exception) {
            logger.error("openSecureStoreWithPasscode error", ex)
            throw ex
        }
    }

    @Throws(InvalidKeyException::class)
    private fun openStoreWithKey(bytes: ByteArray) {
        try {
            if (!userStore.isOpen()) {
                userStore.open(bytes)
            }
        } finally {
            bytes.fill(0)
        }
    }

    internal suspend fun closeStore(): Unit = withContext(Dispatchers.IO) {
        try {
            if (userStore.isOpen()) {
                userStore.close()
            }
        } catch (ex: Exception) {
            logger.error("secureContext.close error", ex)
            throw ex
        }
    }


    internal suspend fun enableBiometric(passcode: CharArray, cipher: Cipher?): Unit = withContext(Dispatchers.IO) {
        // Create new encryption key in keychain.
        try {
            EncryptionUtil.saveEncryptKeyToKeychain(passcode, storeAlias, cipher)
        } catch (ex: Exception) {
            logger.error("enableBiometric error", ex)
            throw ex
        }
    }

    internal suspend fun enablePasscode(old_passcode: CharArray, passcode: CharArray): CharArray? =
        withContext(Dispatchers.IO) {
            try {
                EncryptionUtil.saveEncryptKeyToKeychain(old_passcode, passcode, storeAlias)
            } catch (ex: Exception) {
                logger.error("enablePasscode error", ex)
                throw ex
            }
        }


    internal suspend fun resetStore(): Boolean = withContext(Dispatchers.IO) {
        userStore.delete()
    }

    suspend fun saveData(key: String?, data: Any, latest: Boolean = false): Unit = withContext(Dispatchers.IO) {
        userStore.saveData(key, data, latest)
    }

    fun getData(key: String?): Any? {
        return if (userStore.isOpen()) {
            userStore.getValue(key)
        } else {
            null
        }
    }

    suspend fun verifyPasscode(passcode: CharArray?): Boolean = withContext(Dispatchers.IO) {
        EncryptionUtil.verifyPasscode(passcode, storeAlias)
    }

    val encryptionState: EncryptionState
        get() = EncryptionUtil.getState(storeAlias)

    fun isStoreOpen(): Boolean {
        return userStore.isOpen()
    }

    /**
     * Upgrades the old file-based store to the new Secure Store, if necessary.
     *
     * @param pendingUser the user whose store is upgraded
     * @param passcode passcode for device encryption
     * @return True if upgrade occurred, false otherwise
     */
    suspend fun upgradeIfNecessary(
        pendingUser: DeviceUser,
        passcode: CharArray?
    ) = withContext(Dispatchers.IO) {
        val dataFile = UserData.getUserDataFile(pendingUser.appId, pendingUser.user.id, context)
        if (dataFile.exists()) {
            logger.info("UserStoreManager.upgrade(): old store file found!")
        } else {
            return@withContext false
        }
        try {
            // open the old file store
            val fileStore = UserData.openEncryptedFileStore(context, pendingUser.appId, passcode, pendingUser.user.id)
            // save user binding
            fileStore.getData("binding:${pendingUser.clientId}")?.let {
                userStore.saveData("binding:${pendingUser.clientId}", it)
            }

            fileStore.close()
            val deleted = dataFile.delete()
            logger.info("Done upgrading user info into new secure store platform")
            if (deleted) logger.info("old user store delete success")
            return@withContext true
        } catch (e: Exception) {
            logger.error("upgrade to secure store error", e)
            throw e
        }
    }

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(UserStoreManager::class.java)
    }
}
