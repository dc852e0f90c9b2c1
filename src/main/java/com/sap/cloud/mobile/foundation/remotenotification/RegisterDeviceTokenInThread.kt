/*
 * Registers a push token on Dispatchers.IO by turning the parameters and token into a JSON body,
 * sending it by PUT to destinationUrl through httpClient, and mapping the outcome to a
 * ServiceMarker. A 404 reply leads to one POST retry with the same body, and exceptions thrown by
 * the HTTP calls become a Failure instead of propagating.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun RemoteNotificationDelegate.registerDeviceTokenInThread(
    remoteNotificationParameters: RemoteNotificationParameters,
    token: String
): ServiceMarker = withContext(Dispatchers.IO) {
    val jsonBody = JSONObject().apply {
        put("deviceModel", remoteNotificationParameters.deviceType)
        put("pushToken", token)
        put("pushGroup", remoteNotificationParameters.pushGroup)
        put("userLocale", remoteNotificationParameters.userLocale)
        put("timeZone", remoteNotificationParameters.timeZone)
        put("formFactor", remoteNotificationParameters.formFactor)
        // A null capabilities list leaves the key out, while an empty one still writes an empty
        // array.
        remoteNotificationParameters.capabilities?.let {
            val jsonArray = JSONArray()
            if (it.isNotEmpty()) {
                val capabilities = JSONObject()
                TODO()
            }
            put("capabilities", jsonArray)
        }
    }
    val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
    val jsonRequestData = jsonBody.toString()
    val body = jsonRequestData.toRequestBody(JSON)

    val requestBuilder = Request.Builder().url(destinationUrl).method("PUT", body).addHeader("content-type", "application/json")
    val request = requestBuilder.build()
    // An empty token yields a Failure without any network call, even though the request has
    // already been built.
    if (token.isEmpty()) {
        return@withContext Failure("Invalid Message Body")
    }
    try {
        var response = httpClient.newCall(request).execute()
        // The device is not known yet: create it with POST instead
        if (response.code == 404) {
            val retryRequest = request.newBuilder().method("POST", body).build()
            // The first response is closed before the retry so that its connection and body are
            // released.
            response.close()
            response = httpClient.newCall(retryRequest).execute()
        }
        // use closes the final response once the result is chosen. For non-success codes other
        // than 409, the body text becomes the Failure message, falling back to the status message
        // when there is no body.
        response.use {
            val message = it.message
            when {
                it.isSuccessful -> SuccessResult(Unit)
                // A conflicting token still counts as registered
                it.code == 409 -> {
                    RemoteNotificationDelegate.logger.warn("token conflict: $message")
                    SuccessResult(Unit)
                }

                else -> Failure(it.body?.string() ?: message)
            }
        }
    } catch (e: Exception) {
        Failure("Request failed: " + e.message)
    }
}
