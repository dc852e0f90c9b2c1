package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.networking.HttpException
import org.slf4j.LoggerFactory
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Builds the device and notification URLs once, at construction, and sends requests through the
 * given OkHttp client.
 */
class RemoteNotificationDelegate(
    private val httpClient: OkHttpClient,
    settingsParameters: SettingsParameters,
    pushProvider: BasePushService.PushProvider
) {
    private val deviceUrl: URL
    private val notificationsUrl: URL

    init {
        // Baidu uses its own device path segment. Every other provider uses the Android one.
        var pushProviderURLPart: String?
        if (pushProvider == BasePushService.PushProvider.BAIDU) {
            pushProviderURLPart = "/os/baidu/devices/"
        } else {
            pushProviderURLPart = "/os/android/devices/"
        }

        val deviceId = settingsParameters.deviceId
        // The device URL ends with the device id, so a missing id fails construction.
        if (deviceId == null) {
            logger.debug("Device in the settingsParameter cannot be null")
            throw java.lang.IllegalArgumentException(
                "Device in the settingsParameter cannot be null"
            )
        }
        // Example: backendUrl B, backendId A and device id D give
        // B/mobileservices/push/v1/runtime/applications/A/os/android/devices/D.
        val deviceUrlString: String =
            (settingsParameters.backendUrl + "/mobileservices/push/v1/runtime/applications/"
                    + settingsParameters.backendId + pushProviderURLPart + deviceId)

        val notificationUrlString: String =
            (settingsParameters.backendUrl + "/mobileservices/push/v1/runtime/applications/"
                    + settingsParameters.backendId + "/notifications")

        // URL throws MalformedURLException when backendUrl lacks a valid protocol.
        this.deviceUrl = URL(deviceUrlString)
        this.notificationsUrl = URL(notificationUrlString)

    }

    /**
     * This will send the device token to the server using PUT.
     *
     * @param token The token from the push provider.
     * @param parameters The parameters from the user regarding the device.
     * @param callback Called when registration succeeds or fails. Because this is called asynchronously,
     * it is best to use a handler to the UI thread instead of the current one.
     */
    fun registerDeviceToken(
        token: String,
        parameters: RemoteNotificationParameters,
        callback: PushResultCallback?
    ) {
        // Runs on the IO dispatcher. Anything thrown outside handleResponse, including a failed
        // cast of callback, is dropped by the empty handler, and then no callback runs.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> }) {
            val request: Request =
                Request.Builder().url(deviceUrl)
                    .header(ACCEPT_HEADER, ACCEPT_HEADER_VALUE)
                    .header(CONTENT_TYPE_HEADER, CONTENT_TYPE_HEADER_VALUE)
                    .header(
                        APPLICATION_CONNECTION_ID_HEADER,
                        parameters.applicationConnectionId
                    )
                    .header(DEVICE_TOKEN_HEADER, token)
                    .header(
                        APPLICATION_VERSION_HEADER,
                        parameters.applicationVersion
                    )
                    .header(
                        REGISTRATION_TYPE_HEADER,
                        parameters.registrationType
                    )
                    .put(nullToEmptyMap(parameters.tags).toRequestBody())
                    .build()
            handleResponse(request, callback as PushResultCallback<Void>)
        }
    }

    /**
     * Blocking call, so it must run off the main thread. An exception from the call, or from
     * callback.onSuccess, is passed to onError.
     */
    private fun handleResponse(request: Request, callback: PushResultCallback<Void>) {
        try {
            // use closes the response on every path, including when the callback throws.
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    callback.onSuccess()
                } else {
                    // A missing resource counts as success for DELETE
                    if (request.method == "DELETE" && response.code == 404) {
                        callback.onSuccess()
                    } else {
                        callback.onError(HttpException(response))
                    }
                }
            }
        } catch (e: Exception) {
            val errorMessage = "Request failed: " + e.message
            logger.debug(errorMessage)
            callback.onError(e)
            return
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(RemoteNotificationDelegate::class.java)
    }
}
