/*
 * Sets up the app state for flows run after onboarding and restores it when they end. onStart can
 * swap in a fresh user store manager, keeping the old one in userStore, then locks the timeout
 * lock service and copies the app config and the current user's passcode policy, retries left and
 * set time into business data. onFinish re-enables or registers the timeout lock service before
 * dispatching an unlock event. onTerminate clears business data and puts the saved manager back,
 * so a backup exists only if onStart ran first.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.mobileservices.ApplicationLockEvent
import com.sap.cloud.mobile.foundation.user.UserStoreManager
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.foundation.ext.ServiceExtensions
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class AfterOnboardingFlow(application: Application) : Flow(application) {

  private var userStore: UserStoreManager? = null

  companion object {
    val log: Logger = LoggerFactory.getLogger(AfterOnboardingFlow::class.java)
  }

  override suspend fun onStart(businessData: BusinessDataMap) {
    // back up the current user store manager and use a new one while the flow runs
    if (userStore == null && FlowContextRegistry.isUserStoreBackupEnabled) {
      log.info("backup user store manager.")
      userStore = FlowContextRegistry.userStoreManager
      FlowContextRegistry.userStoreManager = UserStoreManager(application)
    }

    val lockService = SDKInitializer.getService<FlowTimeoutLockService>()
    lockService?.lock()

    SDKInitializer.getService<ServiceExtensions>()

    val applicationStore = FlowContextRegistry.appStoreManager
    applicationStore.getAppConfig()?.let { businessData.put(it, "key.application.config", false) }
    // Without a current user onStart stops here, so no store is opened and no passcode keys are
    // written.
    val user = FlowContextRegistry.config.currentUser ?: return

    // switch user manager
    FlowContextRegistry.userStoreManager.initStore(user, false)
    // The store is opened only in these two encryption states; any other state leaves it as
    // initStore left it.
    if (listOf(EncryptionState.INIT, EncryptionState.NO_PASSCODE).contains(FlowContextRegistry.userStoreManager.encryptionState)) {
      FlowContextRegistry.userStoreManager.openStore()
    }

    val appUser = FlowContextRegistry.appStoreManager.findUser(user) ?: return
    businessData.put(appUser.policy, "key.pass.code.policy", false)
    businessData.put(appUser.passCodeRetryLeft, "key.pass.code.retry.left", false)
    // A set time of -1 is not copied, so the timestamp key exists only for other values.
    if (appUser.passCodeSetTime != -1L) {
      businessData.put(appUser.passCodeSetTime, "key.pass.code.timestamp", false)
    }
  }

  final override suspend fun onFinish() {
    val flowTimeoutService = SDKInitializer.getService<FlowTimeoutLockService>()
    if (flowTimeoutService != null) {
      flowTimeoutService.enabled = true
    } else {
      // With no registered service, the SDK is initialized with a new FlowTimeoutLockService
      // instead.
      SDKInitializer.initialize(
        application,
        arrayOf(
          FlowTimeoutLockService()
        )
      )
    }
    // The lock event with false is sent only if a service can be found after the step above.
    if (SDKInitializer.getService<FlowTimeoutLockService>() != null) {
      EventDispatcher.dispatch(ApplicationLockEvent(false))
    }
    SDKInitializer.getService<UsageService>()
  }

  final override suspend fun onTerminate(businessData: BusinessDataMap) {
    // Every business data entry is removed before the user store manager is restored.
    businessData.data.clear()

    // restore the user store manager backed up in onStart
    if (userStore != null) {
      log.info("restore user store manager.")
      FlowContextRegistry.userStoreManager = userStore!!
    }
    val srv = SDKInitializer.getService<FlowTimeoutLockService>()
    srv?.enabled = true
  }
}
