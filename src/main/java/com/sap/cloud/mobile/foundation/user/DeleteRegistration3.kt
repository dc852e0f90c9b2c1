/*
 * Deletes the user's registration on the backend, clears local and browser session state, and
 * returns SuccessResult(true) or a Failure. resolve first marks the app unauthenticated. It then
 * sends an HTTP DELETE, and a network interceptor captures the response's Location header. Next it
 * wipes all WebView cookies. If a Location came back, it suspends on the main thread while
 * DeleteRegistrationResult opens that location to clear the browser-tab session. LogoutCompleted
 * is dispatched at the end whether or not the request or the browser step succeeded.
 */
package com.sap.cloud.mobile.foundation.user

import android.webkit.CookieManager
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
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

internal class DeleteRegistration3 (private val service: UserService, private val clientId: String?, private val callbackUrl: String?) {

    suspend fun resolve() : Any {

        var success = false
        val logger = UserService.logger

        // Returns before any state changes, so a service that is not ready leaves the
        // authentication flag and cookies untouched.
        if (!MobileService.isReady()) {
            return Failure("Settings parameter, or http client not ready, or authenticated yet.")
        }

        EventDispatcher.dispatch(UiStateError)
        EventDispatcher.authenticated = false

        var location: String? = null

        // When offline, no request is sent and location stays null, so the outcome depends only on
        // whether clientId is null.
        if (EventDispatcher.networkAvailable) {
            var url = "${SettingsProvider.getSettings().backendUrl}/mobileservices/registrations"
            clientId?.let {
                url += "?client_id=$it"
            }
            val request = Request.Builder()
                .method("DELETE", "".toRequestBody(null))
                .url(url)
                .build()
            // Request errors, including a non-2xx status raised by check, are only logged, and
            // location keeps whatever header the interceptor already saw.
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
                logger.error("Failed to delete the user registration: ${it.message}")
            }
        }

        CookieManager.getInstance().removeAllCookies(null)

        if (location.isNullOrEmpty()) {
            // if there is no location in response, we will marked it is succeed only if client id is NULL
            success = (clientId == null)
        } else {
            // if there is location in response to discard CCT session
            location?.let {
                // Suspends until the logout activity calls back, and the Boolean it passes becomes
                // the success flag.
                success = withContext(Dispatchers.Main) { DeleteRegistrationResult(it).resolve() }
            }
        }
        EventDispatcher.dispatch(LogoutCompleted(callbackUrl))
        return if (success) SuccessResult(true) else Failure("error_cct_user_session", ServiceErrorCode.USER_SERVICE_USER_SESSION_IN_CCT_NOT_CLEARED)
    }

}
