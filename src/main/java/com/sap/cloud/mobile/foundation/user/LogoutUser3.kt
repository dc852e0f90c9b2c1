/*
 * Logs the user out of the backend session with a POST, then clears the browser-tab session if the
 * server returns a Location header, and returns SuccessResult(true) or a Failure. The sessionOnly
 * flag splits the path. In that mode the code removes only session cookies up front and tags the
 * request with SessionOnlyTag. A full logout instead dispatches UiStateError first, and at the end
 * removes all cookies and dispatches LogoutCompleted. In both modes authenticated is set to false
 * before the request is made.
 */
package com.sap.cloud.mobile.foundation.user

import android.webkit.CookieManager
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SessionOnlyTag
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.common.createConnection
import com.sap.cloud.mobile.foundation.common.withNetworkInterceptors
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.LogoutCompleted
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.UiStateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class LogoutUser3 (private val service: UserService, private val sessionOnly: Boolean, private val clientId: String?, private val callbackUrl: String?) {

    suspend fun resolve() : Any {

        val logger = UserService.logger

        // Returns before touching cookies or the authenticated flag when the service is not ready.
        if (!MobileService.isReady()) {
            return Failure("Settings parameter, or http client not ready, or authenticated yet.")
        }

        if (sessionOnly) {
            CookieManager.getInstance().removeSessionCookies(null)
        } else {
            EventDispatcher.dispatch(UiStateError)
        }
        EventDispatcher.authenticated = false

        var location: String? = null

        if (EventDispatcher.networkAvailable) {
            var url = "${SettingsProvider.getSettings().backendUrl}/mobileservices/sessions/v2/logout"
            clientId?.let {
                url += "?client_id=$it"
            }
            val requestBuilder = Request.Builder()
                .method("POST", "".toRequestBody(null))
                .url(url)
            if (sessionOnly) {
                // Attaches a typed tag that can be read back from the request; only session-only
                // logouts carry it.
                requestBuilder.tag(SessionOnlyTag::class.java, SessionOnlyTag())
            }
            val request = requestBuilder.build()
            // Exceptions, including the non-2xx check, are only logged, and location keeps
            // whatever header the interceptor saw.
            val exception = try {
                // captures the location header of the response to this request
                val interceptor = Interceptor { chain ->
                    chain.proceed(chain.request()).also { response ->
                        if (response.request.url == request.url) {
                            location = response.header("Location")
                        }
                    }
                }
                HttpClientProvider.get().withNetworkInterceptors(interceptor).createConnection(request).execute().use { response ->
                    check(response.isSuccessful) { response.message }
                }
                null
            } catch (e: Exception) {
                e
            }
            exception?.let {
                logger.error("Failed to logout the user: ${it.message}")
            }
        }

        var success = false
        // Example: offline with a null clientId succeeds, while clientId "abc" with no Location
        // yields the CCT-session Failure.
        if (location.isNullOrEmpty()) {
            // if there is no location in response, we will marked it is succeed only if client id is NULL
            success = (clientId == null)
        } else {
            logger.debug("logout location: {}", location)
            // if there is location in response to discard CCT session
            location?.let {
                // Runs on Main and suspends until the logout activity calls back, and its Boolean
                // becomes success.
                success = withContext(Dispatchers.Main) { LogoutUserResult(it).resolve() }
            }
        }

        // A session-only logout skips both steps, so persistent cookies survive and no
        // LogoutCompleted event is sent.
        if (!sessionOnly) {
            CookieManager.getInstance().removeAllCookies(null)
            EventDispatcher.dispatch(LogoutCompleted(callbackUrl))
        }

        return if (success) SuccessResult(true) else Failure("error_cct_user_session", ServiceErrorCode.USER_SERVICE_USER_SESSION_IN_CCT_NOT_CLEARED)
    }

}
