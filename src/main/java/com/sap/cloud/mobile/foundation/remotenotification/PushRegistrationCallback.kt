package com.sap.cloud.mobile.foundation.remotenotification

/**
 * Told the outcome of sending the push token to the server (RemoteNotificationDelegate.registerDeviceToken).
 */
internal class PushRegistrationCallback(private val value: BasePushService) : PushResultCallback {
    /**
     * registering reflects the last outcome: true after success, false after an error.
     */
    override fun onSuccess() {
        BasePushService.LOG.info("Push token registered to the server")
        value.registering = true
    }

    override fun onError(e: Exception) {
        BasePushService.LOG.error("Failed to register push token: ${e.message}")
        this.value.registering = false
    }
}
