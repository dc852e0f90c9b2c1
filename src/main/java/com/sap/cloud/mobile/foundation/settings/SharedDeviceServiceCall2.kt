package com.sap.cloud.mobile.foundation.settings

import com.sap.cloud.mobile.foundation.common.SettingsProvider
import kotlinx.coroutines.CoroutineScope

internal val callBlock: suspend CoroutineScope.() -> Unit = {
  val settings = SettingsProvider.get()
  val baseUrl = settings.backendUrl
  // The backend URL is used without its trailing slash
  val requestUrl = if (baseUrl.endsWith('/')) baseUrl.dropLast(1) else baseUrl
  val apiValues = SharedDeviceApiType.values()
}
