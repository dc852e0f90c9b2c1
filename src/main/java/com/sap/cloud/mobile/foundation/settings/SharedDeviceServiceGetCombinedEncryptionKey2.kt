/*
 * Derives the encryption key from the shared device settings. A success whose settings hold a key
 * yields that key, and a success without one yields a failure. Any other result is logged as a
 * warning and returned as a failure with its message. Any exception is logged as an error and
 * returned as a failure, with Unknown error when it has no message.
 */
package com.sap.cloud.mobile.foundation.settings

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import kotlinx.coroutines.CoroutineScope

internal val getCombinedEncryptionKeyBlock: suspend CoroutineScope.() -> ServiceMarker<String> = {
  try {
    val encryptionKeySettings = SharedDeviceService.getSharedDeviceSettings()
    if (encryptionKeySettings is SuccessResult) {
      val sharedDeviceSettings = encryptionKeySettings.value as SharedDeviceSettings?
      val encryptionKey = sharedDeviceSettings?.encryptionKey
      if (encryptionKey == null) {
        Failure("Failed to retrieve encryption key")
      } else {
        SuccessResult(encryptionKey)
      }
    } else {
      val errorMsg = (encryptionKeySettings as Failure<SharedDeviceSettings>).message
      SharedDeviceService.LOG.warn(errorMsg)
      Failure(errorMsg)
    }
  } catch (e: Exception) {
    val error = e.message ?: "Unknown error"
    SharedDeviceService.LOG.error(error)
    Failure(error)
  }
}
