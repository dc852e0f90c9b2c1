/*
 * Runs the work that follows a restore inside a flow: it shows a progress message, may log the
 * user out, then switches the user, handles the offline key and reports consent status before
 * finishing the step. onViewCreated may first prepare the HTTP client, then either goes straight
 * to doStepDone or chains two coroutine stages on the flow view model scope, and the second stage
 * always ends in doStepDone. doStepDone checks the secure store upgrade, downloads the theme for
 * the RESTORE flow, retrieves client policies unless told to skip them, and then calls stepDone.
 * dataBackup is filled in onCreateView, so it must be set before retrieveClientPolicies reads it.
 */
package com.sap.cloud.mobile.flowv2.steps

import com.sap.cloud.mobile.foundation.user.makeCurrent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper
import app.onboarding.SimpleProgressBindingFirst
import com.sap.cloud.mobile.flowv2.ext.ClientPolicyRetrieved
import com.sap.cloud.mobile.flowv2.ext.ConsentStatus
import com.sap.cloud.mobile.flowv2.ext.ConsentType
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.flowv2.ext.OfflineKeyRequested
import com.sap.cloud.mobile.flowv2.ext.OkHttpClientReady
import com.sap.cloud.mobile.flowv2.ext.UserSwitched
import com.sap.cloud.mobile.flowv2.ext.applyClientPolicies
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.flowv2.notification.NotificationUtil
import com.sap.cloud.mobile.foundation.crash.CrashReporter
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.settings.ClientPolicyService
import com.sap.cloud.mobile.foundation.settings.FoundationSettings
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import com.sap.cloud.mobile.foundation.user.UserService
import com.sap.cloud.mobile.foundation.usage.UsageService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.flow.InfoMessage
import org.slf4j.LoggerFactory

class PostRestoreFragment : FlowStepFragment() {

  companion object {
    internal val logger = LoggerFactory.getLogger(PostRestoreFragment::class.java)
  }

  /**
   * Copy of the business data map taken in onCreateView; retrieveClientPolicies reads the passcode
   * policy from it and hands it to the passcode expiry notification.
   */
  private lateinit var dataBackup: Map<String, Any?>

  private val binding: SimpleProgressBindingFirst
    get() = _binding as SimpleProgressBindingFirst

  /**
   * Upgrades the secure store manager of the current user.
   */
  private suspend fun checkIfSecureStoreUpgrade(): Unit = withContext(Dispatchers.Default) {
    // Only a stored true skips the upgrade; a missing or non-Boolean value lets it run.
    val isSecureStoreNameUpgrade = flowViewModel.businessDataMap.get("key.secure.store.name.upgrade") as? Boolean
    if (isSecureStoreNameUpgrade == true) {
      // -- Already upgraded, no need to run the upgrade again --//
      return@withContext
    }
    // With no current user nothing is upgraded and nothing is logged.
    FlowContextRegistry.config.currentUser?.run {
      val upgraded = FlowContextRegistry.userStoreManager.upgradeIfNecessary(this, null)
      logger.info("Secure store manager ${if (!upgraded) "not" else ""} upgraded.")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModelScope = flowViewModel.viewModelScope
    // The client is prepared only when the dispatcher says it is not ready and an app config is
    // stored; the callback passes the new client to listeners as OkHttpClientReady.
    if (!EventDispatcher.httpClientReady) {
      val appConfig = flowViewModel.businessDataMap.get("key.application.config") as AppConfig?
      if (appConfig != null) {
        HttpClientHelper.prepareHttpClient(requireActivity().application, appConfig) {
          notifyFlowStateChanged(OkHttpClientReady(it))
        }
      }
    }
    // On the skip path the progress message, logout, user switch, offline key and consent steps
    // are all left out, and doStepDone also leaves out client policy retrieval.
    if (skipNotifyFlowStateListener()) {
      logger.info("Skipping notifying the state listener...")
      doStepDone(skipNotifyFlowState = true)
    } else {
      // invokeOnCompletion fires whether this job completes normally or fails, so the second stage
      // starts in either case.
      viewModelScope.launch {
        updateProgress(getString(R.string.restore_user))
        logoutUserIfNecessary()
      }.invokeOnCompletion {
        // Failures are not propagated, the step is completed in the completion handler below.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
          // coroutineScope waits for both children: the user switch runs before the offline key
          // step, while consents run alongside them; if one child fails the other is cancelled and
          // the empty handler swallows the error.
          coroutineScope {
            launch {
              userSwitch()
              retrievesOfflineKey()
            }
            launch {
              logger.info("consent status.")
              retrievesConsents()
            }
          }
        }.invokeOnCompletion {
          // Passing false means client policies are retrieved on this path.
          doStepDone(false)
        }
      }
    }
  }

  private fun doStepDone(skipNotifyFlowState: Boolean) {
    // The context is read before launching, because requireContext throws once the fragment is
    // detached.
    val appContext = requireContext().applicationContext
    flowViewModel.viewModelScope.launch {
      checkIfSecureStoreUpgrade()
      val appConfig = this@PostRestoreFragment.appConfig
      // The theme is downloaded only when the flow name is exactly "RESTORE", an app config exists
      // and a ThemeDownloadService is registered; a Failure is only logged and the step still
      // finishes.
      val isDownload = runningFlowName == "RESTORE"

      if (appConfig != null && isDownload) {
        SDKInitializer.getService<ThemeDownloadService>()?.run {
          // The third argument is true only when the config's auth is OAuth.
          when (val downloadThemeResult = downloadTheme(appConfig.serviceUrl, appConfig.appId, appConfig.auth is OAuth)) {
            is Failure -> logger.warn("Theme download error: ${downloadThemeResult.message}")
            is SuccessResult<*> -> logger.info("Theme download succeed.")
          }
        }
      }

      if (!skipNotifyFlowState) {
        retrieveClientPolicies(appContext)
      }
      // Called after the theme and policy calls return, since they suspend in this same coroutine.
      stepDone(R.id.restore, true)
    }
  }

  private suspend fun logoutUserIfNecessary(): Unit = withContext(Dispatchers.Default) {
    // Logout happens only in multiple-user mode.
    if (!FlowContextRegistry.config.multipleUserMode) {
      return@withContext
    }
    // With a client id, logout is tried only for RESTORE or TIMEOUT_UNLOCK, and a null flow name
    // does nothing; without one, logoutUser is called with no arguments whatever the flow.
    if (clientId != null) {
      val runningFlowName = this@PostRestoreFragment.runningFlowName
      runningFlowName?.let {
        if (listOf("RESTORE", "TIMEOUT_UNLOCK").contains(runningFlowName)) {
          // When offline, no logout is tried; instead an info dialog with a skip button is stored
          // under the interrupt event key.
          if (!EventDispatcher.networkAvailable) {
            val skipString = getString(R.string.skip)
            val noGatewayResponse = getString(R.string.no_gateway_response_msg)
            val infoMessage = InfoMessage(message = noGatewayResponse, infoMessageOption = InfoMessageOption.DIALOG, positiveButtonText = skipString)
            flowViewModel.businessDataMap.put(infoMessage, "key.flow.interrupt.event", true)
            return@withContext
          } else {
            logger.info("Clearing IDP session and signing out...")
            UserService().logoutUser(clientId = clientId)
          }
        } else {
          logger.info("skipping logout for flow: $it")
        }
      }
    } else {
      UserService().logoutUser()
    }
  }

  private suspend fun retrieveClientPolicies(context: Context): Unit = withContext(Dispatchers.Default) {
    logger.info("Retrieving client policies...")
    // With no network, policies are neither fetched nor applied.
    if (!EventDispatcher.networkAvailable) {
      return@withContext
    }
    // Taken from the snapshot, so this is the policy as it stood when the view was created.
    val passCodePolicyExpireTime = dataBackup["key.pass.code.policy"] as PasscodePolicy?
    val settingsTarget = if (FlowContextRegistry.config.multipleUserMode) {
      SettingsTarget.USER
    } else {
      SettingsTarget.DEVICE
    }
    when (val retrievePoliciesResult = ClientPolicyService().retrieveClientPolicies(settingsTarget)) {
      is Failure -> logger.error("Failed to retrieve the client policy: ${retrievePoliciesResult.message}")
      is SuccessResult -> {
        // A success carrying a null value ends the method without applying anything.
        val clientPolicies = retrievePoliciesResult.value ?: return@withContext
        logger.info("Client policy retrieved from server.")
        clientPolicies.passcodePolicy?.let {
          // A copy of the new passcode policy with enabled set to false is passed as the old
          // policy, together with the snapshot and the backed-up policy.
          val oldPasscodePolicy = it.copy(enabled = false)
          NotificationUtil.notifyPassCodeExpire(context, dataBackup, oldPasscodePolicy, passCodePolicyExpireTime)
        }
        // Policies are applied before listeners are told about them.
        applyClientPolicies(clientPolicies)
        notifyFlowStateChanged(ClientPolicyRetrieved(clientPolicies))
      }
    }
  }

  private suspend fun retrievesConsents() = withContext(Dispatchers.Default) {
    logger.info("retrieving user consent form db...")
    // Each consent missing from the store or stored as null counts as false; the list always holds
    // USAGE first, then CRASH_REPORT.
    val consents = mutableListOf<Pair<ConsentType, Boolean>>()

    val userDataStore = FlowContextRegistry.userStoreManager
    val usageConsent = userDataStore.getData("key.consent.usage") as Boolean? ?: false
    consents.add(Pair(ConsentType.USAGE, usageConsent))
    val usageService = SDKInitializer.getService<UsageService>()
    val usage = usageService
    if (usage != null) {
    }
    val crashReportConsent = userDataStore.getData("key.consent.crash") as Boolean? ?: false
    consents.add(Pair(ConsentType.CRASH_REPORT, crashReportConsent))
    val crashReportService = SDKInitializer.getService<CrashReporter>()
    val reporter = crashReportService
    if (reporter != null) {
    }
    notifyFlowStateChanged(ConsentStatus(consents.toList()))
  }

  private suspend fun retrievesOfflineKey() = withContext(Dispatchers.Default) {
    logger.info("retrieving offline key from db...")
    // Single-user mode asks listeners for the offline key; multiple-user mode locks it through
    // FoundationSettings when that service is registered.
    if (!FlowContextRegistry.config.multipleUserMode) {
      // need to trigger offline key
      notifyFlowStateChanged(OfflineKeyRequested(null))
    } else {
      SDKInitializer.getService<FoundationSettings>()?.lockOfflineKey()
      null
    }
  }

  /**
   * Runs on the main dispatcher because it updates a view.
   */
  private suspend fun updateProgress(message: String): Unit = withContext(Dispatchers.Main) {
    binding.simpleProgressScreen.setMessage(message)
  }

  /**
   * Attempts to switch to the current user.
   */
  private suspend fun userSwitch() {
    // Without a current user no switch happens and no UserSwitched event is sent; otherwise the
    // callback reports the new and previous users.
    FlowContextRegistry.config.currentUser?.let {
      FlowContextRegistry.deviceUserManager.makeCurrent(it) { user, previousUser ->
        notifyFlowStateChanged(UserSwitched(user, previousUser))
      }
    }
  }

  private fun skipNotifyFlowStateListener(): Boolean {
    val runningFlowName = this@PostRestoreFragment.runningFlowName
    val passcodeVerification = runningFlowName == "VERIFY_PASSCODE"
    // True only when the widget-config start key holds true; missing or non-Boolean values count
    // as false.
    val stBasicAuth = flowViewModel.businessDataMap.get("key.flow.start.with.widget.config") as? Boolean ?: false
    return passcodeVerification || stBasicAuth
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // toMap builds a new map, so later changes to the business data map do not reach dataBackup.
    dataBackup = flowViewModel.businessDataMap.data.toMap()
    // Inflated with a cloned inflater and not attached to the container, as onCreateView must not
    // attach it.
    _binding = SimpleProgressBindingFirst.inflate(cloneLayoutInflater(inflater), container, false)
    return binding.root
  }
}
