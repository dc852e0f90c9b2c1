package com.sap.ariba.ibx.oboarding

import android.util.Base64
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.cloud.mobile.flowv2.ext.q_2
import com.sap.cloud.mobile.foundation.mobileservices.J_2
import com.sap.cloud.mobile.foundation.model.AppConfig
import common.ListenerSet
import logging.AppLog
import network.NetworkDataHolder
import okhttp3.OkHttpClient
import scan.callback.ScanStateListener

class OnboardingListener(
  private val appPreferences: AppPreferences,
  private val networkDataHolder: NetworkDataHolder
) : q_2() {
  /**
   * Cleared on reset and replaced wholesale by FlowManager.setTask.
   */
  val tasks = ListenerSet<ScanStateListener>()
  override fun a(appConfig: AppConfig) {
    // Later requests read the app id, service URL and host from this shared holder.
    networkDataHolder.appId = appConfig.d
    networkDataHolder.serviceUrl = appConfig.b()
    networkDataHolder.host = appConfig.a
    AppLog.e("AppConfig retrieved!")
  }
  /**
   * Listeners get the resume call before the set is cleared at the end; clearing earlier would
   * skip that notification.
   */
  override fun b() {
    val themeService = J_2.a(com.sap.cloud.mobile.foundation.theme.a_2::class)
    themeService?.e()
    J_2.b()
    // Any other AppPreferences implementation throws ClassCastException here.
    val editor = (appPreferences as AppPreferencesImpl).preferences.edit()
    editor.remove("userInfoKey")
    editor.apply()
    tasks.items.forEach { it.onScanResumed() }
    appPreferences.setBackendType(BackendType.UNDEFINED)
    AppLog.e("Application reset!")
    tasks.items.clear()
  }
  override fun c(flowName: String?) {
    // Only RESET and TIMEOUT_UNLOCK notify listeners; other flow names are just logged.
    if (flowName == "RESET") {
      tasks.items.forEach { it.onScanStopped() }
      appPreferences.setBackendType(BackendType.UNDEFINED)
    } else if (flowName == "TIMEOUT_UNLOCK") {
      tasks.items.forEach { it.onScanPaused() }
    }
    AppLog.e("onFlowFinished")
  }
  override fun d(httpClient: OkHttpClient) {
    networkDataHolder.httpClient = httpClient
    AppLog.e("OkHttpClient is ready to use!")
  }
  override fun e(newUser: com.sap.cloud.mobile.foundation.user.a_2) {
    val userId = newUser.a.a
    // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. For example, "ab" becomes
    // "YWI=".
    val encoded = Base64.encode(userId.toByteArray(Charsets.UTF_8), 2)
    val userInfo = String(encoded, Charsets.UTF_8)
    networkDataHolder.userInfo = userInfo
    val editor = (appPreferences as AppPreferencesImpl).preferences.edit()
    // This is the key that reset removes, so the value persists until a reset.
    editor.putString("userInfoKey", userInfo)
    editor.apply()
    AppLog.e("User switched! $newUser")
  }
}
