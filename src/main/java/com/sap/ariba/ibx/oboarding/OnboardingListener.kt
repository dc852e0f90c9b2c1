/*
 * Receives onboarding flow state events and copies their results into the shared NetworkDataHolder
 * and AppPreferences. The app config and HTTP client callbacks fill the network holder. A user
 * switch stores the Base64-encoded user id in both the network holder and the preferences. Reset
 * and timeout-unlock events notify the registered scan tasks, and onFlowEvent also wipes the
 * stored user info and the backend type.
 */
package com.sap.ariba.ibx.oboarding

import android.util.Base64
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.cloud.mobile.flowv2.ext.FlowStateListener
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import com.sap.cloud.mobile.foundation.user.DeviceUser
import common.ListenerSet
import logging.Logger3
import network.NetworkDataHolder
import okhttp3.OkHttpClient
import scan.callback.ScanStateListener

class OnboardingListener(
  private val appPreferences: AppPreferences,
  private val networkDataHolder: NetworkDataHolder
) : FlowStateListener() {
  /**
   * Scan listeners that the flow callbacks notify; onFlowEvent empties the set after calling
   * onScanResumed.
   */
  val tasks = ListenerSet<ScanStateListener>()
  override fun onAppConfigCompleted(appConfig: AppConfig) {
    networkDataHolder.appId = appConfig.appId
    networkDataHolder.serviceUrl = appConfig.serviceUrl
    networkDataHolder.host = appConfig.host
    Logger3.e("AppConfig retrieved!")
  }
  override fun onFlowEvent() {
    val themeService = SDKInitializer.getService(ThemeDownloadService::class)
    themeService?.shutdown()
    SDKInitializer.resetServices()
    // The cast requires the AppPreferencesImpl implementation; any other AppPreferences throws
    // ClassCastException.
    val editor = (appPreferences as AppPreferencesImpl).preferences.edit()
    editor.remove("userInfoKey")
    editor.apply()
    tasks.items.forEach { it.onScanResumed() }
    appPreferences.setBackendType(BackendType.UNDEFINED)
    Logger3.e("Application reset!")
    // Cleared last so every registered task is notified before removal.
    tasks.items.clear()
  }
  override fun onFlowFinished(flowName: String?) {
    // Flow names are matched as exact strings; any other name only logs.
    if (flowName == "RESET") {
      tasks.items.forEach { it.onScanStopped() }
      appPreferences.setBackendType(BackendType.UNDEFINED)
    } else if (flowName == "TIMEOUT_UNLOCK") {
      tasks.items.forEach { it.onScanPaused() }
    }
    Logger3.e("onFlowFinished")
  }
  override fun onHttpClientReady(httpClient: OkHttpClient) {
    networkDataHolder.httpClient = httpClient
    Logger3.e("OkHttpClient is ready to use!")
  }
  override fun onUserSwitched(newUser: DeviceUser) {
    val userId = newUser.user.userId
    // Flag 2 is Base64.NO_WRAP, so there is no trailing newline; e.g. userId "ab" yields "YWI=".
    val encoded = Base64.encode(userId.toByteArray(Charsets.UTF_8), 2)
    val userInfo = String(encoded, Charsets.UTF_8)
    networkDataHolder.userInfo = userInfo
    val editor = (appPreferences as AppPreferencesImpl).preferences.edit()
    editor.putString("userInfoKey", userInfo)
    editor.apply()
    Logger3.e("User switched! $newUser")
  }
}
