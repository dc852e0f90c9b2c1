/*
 * Suspending block that returns SharedDeviceService.getCombinedEncryptionKey's result unchanged.
 */
package com.sap.cloud.mobile.foundation.settings

import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker
import kotlinx.coroutines.CoroutineScope

internal val retrieveEncryptionKeyBlock: suspend CoroutineScope.() -> ServiceMarker<String> = {
  SharedDeviceService.getCombinedEncryptionKey()
}
