/*
 * Suspending block that passes SharedDeviceService.getSharedDeviceSettings' result straight back
 * to its caller.
 */
package com.sap.cloud.mobile.foundation.settings

import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker
import kotlinx.coroutines.CoroutineScope

internal val retrieveSharedDeviceSettingsBlock: suspend CoroutineScope.() -> ServiceMarker<SharedDeviceSettings> = {
  SharedDeviceService.getSharedDeviceSettings()
}
