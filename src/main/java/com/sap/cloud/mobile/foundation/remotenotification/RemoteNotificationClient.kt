package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.common.SettingsParameters
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The push service's connection to the mobile services' push endpoints. [delegate] sends the
 * requests; it is null when the settings can't give the device's URLs (no device id, a bad
 * backend URL).
 */
class RemoteNotificationClient(
    httpClient: OkHttpClient,
    settingsParameters: SettingsParameters,
    pushProvider: BasePushService.PushProvider = BasePushService.PushProvider.GOOGLE
) {
    val logger: Logger = LoggerFactory.getLogger(RemoteNotificationClient::class.java)

    val delegate: RemoteNotificationDelegate? = try {
        RemoteNotificationDelegate(httpClient, settingsParameters, pushProvider)
    } catch (e: Exception) {
        logger.error("Failed to create the push delegate: ${e.message}")
        null
    }
}
