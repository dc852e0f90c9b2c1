package com.sap.ariba.ibx.oboarding

import android.app.Activity
import app.config.load.PreferenceHolder
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowLauncher
import com.sap.cloud.mobile.flowv2.ext.ActivationOption
import com.sap.cloud.mobile.flowv2.ext.OnboardingOrientation
import com.sap.cloud.mobile.flowv2.ext.FlowOptions
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.foundation.configurationprovider.ConfigurationPersistenceException
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AppConfigBuilder
import org.json.JSONException
import org.json.JSONObject
import scan.callback.ScanStateListener

class FlowManager(private val listener: OnboardingListener) {
  /**
   * Replaces every registered listener with this one task, then notifies it that scanning started.
   */
  fun setTask(task: ScanStateListener) {
    val tasks = listener.tasks.apply { items.clear() }
    tasks.items.add(task)
    tasks.items.forEach { it.onScanStarted() }
  }

  /** The reset flow, as the requester screens' sign-out starts it from their activity. */
  fun startReset(activity: Activity, callback: () -> Unit) = Companion.startReset(activity, callback)

  /** Starts the onboarding again (the reset flow); [callback] runs once the flow has handled it. */
  fun restart(activity: Activity, callback: () -> Unit) = startReset(activity, callback)

  /** [setTask] under the name the extra steps start the requester screens' task by. */
  fun startTask(task: ScanStateListener) = setTask(task)
  /** The passcode change, under the name the profile's settings screen starts it by. */
  fun startPasscodeChange(activity: Activity, callback: (() -> Unit)?) = Companion.startChangePasscode(activity, callback)
  fun processOnboarding(
    activity: OnboardingActivity, screens: List<Any>, mdm: Boolean, debug: Boolean, onResult: (Short, Int) -> Unit
  ) {
    // Fixed app id and host; in debug mode the whole app config is replaced below.
    val appConfig = AppConfigBuilder().apply {
      appId = "aid"
      host = "host"
    }.build()
    // Activation is either MDM-only or QR-only, never both; orientation is landscape only when
    // ScreenQueries.isTablet returns true.
    var config = FlowContext(
      screenSettings = screens.toList(), flowActionHandler = CustomFlowConfig(), flowOptions = FlowOptions(
        activationOption = if (mdm) ActivationOption.MDM_ONLY else ActivationOption.QR_ONLY,
        onboardingOrientation = if (ScreenQueries.isTablet(activity.applicationContext))
          OnboardingOrientation.LANDSCAPE else OnboardingOrientation.PORTRAIT
      ), appConfig = appConfig, flowStateListener = listener
    )
    if (debug) {
      // Replaces the app config with the one persisted by the SDK's configuration provider.
      val preferences = activity.getSharedPreferences("com.sap.cloud.mobile.foundation", 0)
      val log = PreferenceHolder.LOG
      val key = "com.sap.configuration.provider.configurationstore"
      val stored = preferences.getString(key, null)
      // A missing entry yields an empty JSON object. Malformed JSON is logged and rethrown, so the
      // flow never starts.
      val json = if (stored == null) JSONObject() else try {
        JSONObject(stored)
      } catch (e: JSONException) {
        log.error("Error deserializing the configuration data.", e)
        throw ConfigurationPersistenceException("Error deserializing the configuration data.", e)
      }
      config = config.copy(appConfig = AppConfig.createAppConfigFromJsonString(json.toString()))
    }
    // The intent argument is dropped; only action and error code reach onResult.
    FlowLauncher.start(activity, config) { action, errorCode, _ -> onResult(action, errorCode) }
  }
  companion object {
    /**
     * Kind 1 adapter: a null callback is allowed and skipped.
     */
    fun startChangePasscode(activity: Activity, callback: (() -> Unit)?) {
      FlowLauncher.start(activity, FlowContextRegistry.config.copy(
        flowType = FlowType.CHANGEPASSCODE
      ), FlowCallbackAdapter(1, callback))
    }
    /**
     * Kind 0 adapter: the callback must be non-null. Reset also replaces the flow options with
     * the default ones, without the scanner.
     */
    fun startReset(activity: Activity, callback: () -> Unit) = FlowLauncher.start(activity, FlowContextRegistry.config.copy(
      flowType = FlowType.RESET, flowOptions = OnboardingFlowItem(ActivationOption.CHOOSE_BETWEEN_DS_QR, OnboardingOrientation.UNSPECIFIED)
    ), FlowCallbackAdapter(0, callback))
  }
}
