package com.sap.cloud.mobile.flowv2.core

import android.annotation.SuppressLint
import android.content.Context
import com.sap.cloud.mobile.fiori.theme.CustomColorMapper
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.securestore.ApplicationStoreManager
import com.sap.cloud.mobile.flowv2.securestore.StoreKeys
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import com.sap.cloud.mobile.foundation.user.DeviceUserManager
import com.sap.cloud.mobile.foundation.user.UserStoreManager
import com.sap.cloud.mobile.foundation.user.reset
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.sync.Mutex
import logging.LogFactory

/**
 * Holds the shared flow context and the managers used by the flows.
 */
@SuppressLint("StaticFieldLeak")
object FlowContextRegistry {
    /** Device user manager configured for application storage. */
    internal lateinit var deviceUserManager: DeviceUserManager

    /** Application store manager configured in flow. */
    lateinit var appStoreManager: ApplicationStoreManager

    /** User store manager configured for user onboarding. */
    internal lateinit var userStoreManager: UserStoreManager

    /** Holder for current flow state configuration. */
    var config: FlowContext = FlowContext()

    /** Shared store key holder. */
    val storeKeys = StoreKeys()

    /** Color mapper. */
    lateinit var colorMapper: CustomColorMapper

    /** Lock to prevent concurrent mutations to the flow config. */
    val mutex = Mutex()

    internal val logger = LogFactory.getLogger(this::class.java)

    /** Whether a user store manager stands that a flow can back up while it runs its own. */
    val isUserStoreBackupEnabled: Boolean
        get() = ::userStoreManager.isInitialized

    /** Whether [initialize] has built the managers. */
    var isInitialized = false
        private set

    /**
     * Initialize the registry's managers.
     *
     * @param context [Context]
     */
    fun initialize(context: Context) {
        // Only initialize once.
        if (isInitialized) return

        // Setup and configure flow session state objects
        deviceUserManager = DeviceUserManager(context)
        appStoreManager = ApplicationStoreManager(context)
        userStoreManager = UserStoreManager(context)
        colorMapper = CustomColorMapper(context)

        // Set only after all four managers are assigned, so if any constructor throws, the flag
        // stays false and the next call retries.
        isInitialized = true
    }

    /** Kick off the onboarding flow using the onboarding flow config. */
    fun startOnboarding() {
        // Only the flow-specific fields are reset. appConfig, users, options and listeners carry
        // over from the current config, and the whole update is dropped if the mutex is held.
        updateConfig(
            config.copy(
                flowType = FlowType.ONBOARDING,
                flow = null,
                flowRequestCode = 2020,
                forgotPasscodeUserId = null,
                flowActivityResultContract = null
            )
        )
    }

    /**
     * Update the flowConfig with new changes. Any of the flow config's properties could have been
     * updated or none of them. The update is skipped while the lock is held.
     *
     * @param newConfig The new changes to be submitted to the flowConfig.
     */
    fun updateConfig(newConfig: FlowContext) {
        // tryLock does not suspend. When the mutex is already held, the new config is discarded,
        // not queued.
        if (!mutex.tryLock()) {
            return
        }
        config = newConfig
        mutex.unlock()
    }

    /** Clears the color mappings and loads the theme file, if present. */
    fun updateColors() {
        // Mappings are cleared first, so with no theme service or no theme file the mapper is left
        // without custom mappings.
        colorMapper.clearMappings()
        val themeService = SDKInitializer.getService<ThemeDownloadService>()
        themeService?.let {
            val file = File(it.context.filesDir, "theme.json")
            if (file.exists()) colorMapper.updateColors(FileInputStream(file))
        }
    }

    /**
     * The flow has ended: its flow instance is dropped, so the next flow activity creates a new one
     * from the flow type.
     */
    fun reset() {
        updateConfig(config.copy(flow = null))
    }

    /**
     * A successful onboarding or restore is complete: the flow-specific fields go back to their
     * defaults, as for a new onboarding.
     */
    fun clear() {
        updateConfig(
            config.copy(
                flowType = FlowType.ONBOARDING,
                flow = null,
                flowRequestCode = 2020,
                forgotPasscodeUserId = null,
                flowActivityResultContract = null
            )
        )
    }

    /** Resets the initialized managers and allows [initialize] to run again. */
    suspend fun resetSecureStoreManagers() {
        // The isInitialized checks avoid UninitializedPropertyAccessException when reset runs
        // before initialize.
        if (FlowContextRegistry::deviceUserManager.isInitialized)
            deviceUserManager.reset()
        if (FlowContextRegistry::appStoreManager.isInitialized)
            appStoreManager.reset()
        if (FlowContextRegistry::userStoreManager.isInitialized)
            userStoreManager.resetStore()
        // Cleared last so that the next initialize call builds fresh managers.
        isInitialized = false
    }
}
