/*
 * Moves existing user data into freshly prepared stores. prepareUserInfo turns a fetched user
 * result into the current DeviceUser, which the other two methods take as input.
 * prepareApplicationData rebuilds the application-level entries and passcode policy for that user.
 * prepareUserSecureData opens the user's store around the subclass's migrate. Each method closes
 * the store it used before returning.
 */
package com.sap.cloud.mobile.flowv2.util

import android.app.Application
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.securestore.ApplicationStoreManager
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.DeviceUserManager
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.UserStoreManager
import org.slf4j.LoggerFactory

/**
 * Common util functions to migrate old user related secure data.
 *
 * The util functions are here to provide sample data migration logic. There may be other data migrations
 * the application need to do as well; [migrate] is called while preparing the user secure data.
 */
abstract class MigrationUtil {
    /**
     * Runs while the user store is open, and closeStore follows it even if it throws.
     */
    abstract suspend fun migrate()

    companion object {
        val logger = LoggerFactory.getLogger(MigrationUtil::class.java)
    }

    suspend fun prepareApplicationData(application: Application, user: DeviceUser) {
        logger.info("Migration: saving policy related information...")
        val appStoreManager = ApplicationStoreManager(application)
        // Clears the application store and deletes this user before re-creating it, so a repeated
        // run leaves no stale entry.
        appStoreManager.reset()
        appStoreManager.saveMultipleUserMode(false)
        appStoreManager.deleteUser(user)
        appStoreManager.createUser(user)
        // A failed config fetch, or policies without a passcode policy, both fall back to a
        // default PasscodePolicy.
        val result = when (val initialAppConfigResult = appStoreManager.getAppConfig()) {
            is SuccessResult -> {
                // A ClassCastException is thrown here if a successful result does not hold
                // ClientPolicies.
                val clientPolicies = initialAppConfigResult.data as ClientPolicies
                clientPolicies.passcodePolicy ?: PasscodePolicy()
            }
            is Failure -> {
                // using default values in case of any exceptions when fetching the app config
                PasscodePolicy()
            }
        }
        // The stored policy is always enabled, and the retries left start at its retryLimit.
        val userUpdated = result.copy(enabled = true)
        appStoreManager.saveUserPasscodePolicy(user, userUpdated)
        appStoreManager.saveRetryLeft(user, userUpdated.retryLimit)
        val secureStore = appStoreManager.secureStore
        // Closes the store only if it is open, so the next step can open it again.
        if (secureStore.isOpen()) {
            secureStore.close()
        }
    }

    suspend fun prepareUserInfo(application: Application, result: ServiceMarker): DeviceUser {
        logger.info("Migration: saving user information...")
        val user: User = when (result) {
            is Failure -> {
                // A failed fetch stops here, before any user store is touched.
                throw  IllegalStateException(application.getString(R.string.fetch_user_failed))
            }
            is SuccessResult -> {
                result.data as User
            }
        }
        val userManager = DeviceUserManager(application)
        // Deleting by id before creating makes a rerun replace the user instead of adding a
        // duplicate.
        userManager.deleteUserById(user.id)
        val deviceUser = userManager.createUser(user)
        userManager.makeCurrent(deviceUser, null)
        val secureStore = userManager.secureStore
        if (secureStore.isOpen()) {
            secureStore.close()
        }
        return deviceUser
    }

    suspend fun prepareUserSecureData(application: Application, user: DeviceUser) {
        logger.info("Migration: saving user secure data...")
        val userStoreManager = UserStoreManager(application)
        userStoreManager.initStore(user, true)
        // The store is initialized and opened first so that migrate can write to it.
        userStoreManager.openStore()
        try {
            migrate()
        } finally {
            userStoreManager.closeStore()
        }
    }
}
