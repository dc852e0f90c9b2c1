/*
 * Suspending block that fetches shared device settings and discards the result.
 */
package com.sap.cloud.mobile.foundation.settings

import kotlinx.coroutines.CoroutineScope

internal val onStateChangeBlock: suspend CoroutineScope.() -> Unit = {
  SharedDeviceService.getSharedDeviceSettings()
}
