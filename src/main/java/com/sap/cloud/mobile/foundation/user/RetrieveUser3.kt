/*
 * Fetches the current user's profile JSON from the backend role service and parses it into a User.
 * It returns a SuccessResult, or a Failure built from the caught exception. The URL comes from the
 * shared settings, and the authenticated flag chooses between the createConnection call and a
 * plain newCall on the same client.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.common.createConnection
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.toFailure
import okhttp3.Request

internal class RetrieveUser3(private val service: UserService, private val authenticated: Boolean) {

    suspend fun resolve(): Any? {
        val logger = UserService.logger

        if (!MobileService.isReady()) {
            return Failure("Settings parameter, or http client not ready, or authenticated yet.")
        }

        var exception: Exception? = null
        var userInfo: User? = null
        // Example: with backendId X the path under backendUrl is
        // /mobileservices/application/X/roleservice/application/X/v2/Me.
        val url = with(SettingsProvider.getSettings()) {
            "${backendUrl}/mobileservices/application/${backendId}/roleservice/application/${backendId}/v2/Me"
        }
        val request = Request.Builder()
            .url(url)
            .get()
            .header("Accept", "Application/json")
            .header("Content-Type", "Application/json")
            .build()
        val httpClient = HttpClientProvider.get()
        try {
            val call = if (authenticated) {
                httpClient.createConnection(request)
            } else {
                httpClient.newCall(request)
            }
            call.execute().use { response ->
                val body = response.body
                // On a non-2xx status the body is read into the message, so the error text carries
                // the code, for example "401: " followed by the body.
                check(response.isSuccessful) { "${response.code}: ${body?.string() ?: response.message}" }
                checkNotNull(body) { "Response has no body" }
                val userJson = body.string()
                userInfo = User.fromJson(userJson)
            }
        } catch (e: Exception) {
            exception = e
        }

        val result = if (userInfo != null) {
            SuccessResult(userInfo!!)
        } else {
            logger.error("Failed to retrieve user information: ${exception!!.message}")
            // toFailure converts the caught exception into the Failure returned to the caller.
            exception!!.toFailure()
        }
        return result
    }

}
