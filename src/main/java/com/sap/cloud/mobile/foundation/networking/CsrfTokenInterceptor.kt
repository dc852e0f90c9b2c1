package com.sap.cloud.mobile.foundation.networking

import androidx.compose.foundation.lazy.grid.u_2
import cache.FormCell
import com.dynatrace.agent.storage.db.d_2
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import com.sap.cloud.mobile.foundation.common.CsrfFetchTag
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * [CsrfTokenInterceptor] is an [Interceptor] that attaches a cached CSRF token to requests
 * other than GET and HEAD. When a 403 response with `X-CSRF-Token: Required`
 * is received, it fetches a fresh token and retries the request once.
 *
 * Applied only on requests to the configured host whose first path segment is "mobileservices".
 *
 * [credential] is used to create the credential holder.
 */
class CsrfTokenInterceptor(credential: String) : Interceptor {

    /**
     * Holds the app URL whose host and port are matched against request URLs.
     */
    private val credentialStore = TaggedHolder(credential)

    /**
     * In-memory token cache: robotURL -> CSRF token value.
     */
    private val tokenCache = FormCell(3)

    /**
     * Only requests whose host matches the configured gateway and whose first path segment is
     * "mobileservices" get CSRF handling. All other requests go through one unchanged call.
     */
    override fun intercept(chain: u_2): Response {
        var request = chain.i as Request

        // Requests that are not mobile services requests to the configured host pass through unchanged;
        // if this check fails, the request is handled
        val passThrough = try {
            val config = SettingsProvider.getSettings()
            var backendUrl: HttpUrl? = null
            try {
                backendUrl = HttpUrl.Builder().parse(null, config.gateway).build()
            } catch (e: IllegalArgumentException) {
                // Not a valid URL
            }
            val requestUrl = request.url
            // If the gateway URL did not parse, `backendUrl!!` throws. The catch below then yields
            // false, so the request is handled rather than passed through.
            !(requestUrl.host.equals(backendUrl!!.host, ignoreCase = true)
                && requestUrl.pathSegments.isNotEmpty() && "mobileservices".equals(requestUrl.pathSegments[0],
                    ignoreCase = true
                ))
        } catch (e: Exception) {
            false
        }
        if (passThrough) {
            return chain.f(request)
        }

        // The stored credential URL string is the single cache key for every request on the same
        // host and port. Null means no token is sent or cached.
        val robotUrl = matchRobotUrl(request.url.toString())

        // Inject cached X-CSRF-Token for methods other than GET and HEAD
        if (robotUrl != null) {
            val sentToken = getToken(robotUrl)
            if (!sentToken.isNullOrEmpty()) {
                val method = request.method
                if (!method.equals("get", ignoreCase = true) && !method.equals("head", ignoreCase = true)) {
                    request = request.newBuilder().apply { Y("X-CSRF-Token", sentToken) }.x()
                }
            }
        }

        val actualResponse = chain.f(request)

        // If response is 403 with required header, refresh and retry once
        val receivedToken = actualResponse.header("X-CSRF-Token")
        // Any token value other than "required" is cached, whatever the response code. A 403
        // without "required" is returned as is.
        if (receivedToken != null) {
            if (receivedToken.equals("required", ignoreCase = true) && actualResponse.code == 403) { // HttpsURLConnection.HTTP_FORBIDDEN
                if (robotUrl != null) {
                    // Refresh token and retry once
                    if (actualResponse.body != null) {
                        // The 403 response is closed before the chain is called again and is never
                        // returned from this branch.
                        actualResponse.close()
                    }
                    // Invalidate cached token
                    synchronized(tokenCache) { tokenCache.map.remove(tokenCache.hashKey(robotUrl)) }

                    val fetchTokenRequest = d_2(23).apply {
                        N()
                        u0(robotUrl)
                        Y("X-CSRF-Token", "Fetch")

                        // Tag this request as a token fetch request
                        q0(CsrfFetchTag(), CsrfFetchTag::class.java)
                    }.x()
                    // The fetch goes through the same chain. Its response is only read for the
                    // header and then closed.
                    val newTokenResponse = chain.f(fetchTokenRequest)
                    val newToken = newTokenResponse.header("X-CSRF-Token")
                    if (newToken != null) {
                        synchronized(tokenCache) { tokenCache.map.put(tokenCache.hashKey(robotUrl), newToken) }
                    }
                    if (newTokenResponse.body != null) {
                        newTokenResponse.close()
                    }

                    if (newToken != null) {
                        val retryRequest =
                            request.newBuilder().apply { Y("X-CSRF-Token", newToken) }.x()
                        // The retry response is returned without inspection, so there is at most
                        // one retry per call.
                        return chain.f(retryRequest)
                    }
                    // With no new token, the original request is sent once more without a fresh
                    // token, and its response is returned as is.
                    return chain.f(request)
                }
            } else {
                // Otherwise cache the received token
                if (robotUrl != null) {
                    synchronized(tokenCache) { tokenCache.map.put(tokenCache.hashKey(robotUrl), receivedToken) }
                }
            }
        }

        return actualResponse
    }

    /**
     * If the request URL's host and port match the stored credential URL,
     * returns the stored app robot URL.
     */
    private fun matchRobotUrl(requestUrlStr: String): String? {
        var url: HttpUrl? = null
        try {
            url = HttpUrl.Builder().parse(null, requestUrlStr).build()
        } catch (e: IllegalArgumentException) {
            // Not a valid URL
        }
        if (url != null) {
            val credUrl = credentialStore.value as HttpUrl
            if (credUrl.host.equals(url.host, ignoreCase = true)
                && credUrl.port == url.port
            ) {
                return credUrl.toString()
            }
        }
        return null
    }

    private fun getToken(cacheKey: String): String? {
        // Reads take the same lock as the removals and puts in intercept.
        synchronized(tokenCache) { return tokenCache.map.get(tokenCache.hashKey(cacheKey)) as String? }
    }
}
