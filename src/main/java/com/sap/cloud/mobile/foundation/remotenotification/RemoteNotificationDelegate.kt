package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.remotenotification.registerDeviceToken as registerDeviceTokenWithResult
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
    internal val httpClient: OkHttpClient,
    settingsParameters: SettingsParameters,
    pushProvider: BasePushService.PushProvider
) {
    /** The device's registration: the token is registered (PUT, or POST when new) and removed (DELETE) here. */
    internal val destinationUrl: URL
    /** The notifications, whose status is reported under it. */
    internal val feedbackUrl: URL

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
        this.destinationUrl = URL(deviceUrlString)
        this.feedbackUrl = URL(notificationUrlString)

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
        // Runs on the IO dispatcher. The token is sent as registerDeviceTokenInThread builds the
        // request; the callback, when given, gets the outcome.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, throwable ->
            logger.debug("Request failed: " + throwable.message)
            callback?.onError(throwable as? Exception ?: Exception(throwable))
        }) {
            if (callback != null) {
                registerDeviceTokenWithResult(token, parameters, callback)
            } else {
                registerDeviceTokenInThread(parameters, token)
            }
        }
    }

    /**
     * Blocking call, so it must run off the main thread. An exception from the call, or from
     * callback.onSuccess, is passed to onError.
     */
    internal fun handleResponse(request: Request, callback: PushResultCallback) {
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
        internal val logger = LoggerFactory.getLogger(RemoteNotificationDelegate::class.java)
    }
}
