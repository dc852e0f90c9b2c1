package com.sap.cloud.mobile.foundation.networking

import com.sap.cloud.mobile.foundation.common.CsrfFetchTag
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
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
     * The app URL whose host and port are matched against request URLs.
     */
    private val credentialUrl: HttpUrl = credential.toHttpUrl()

    /**
     * In-memory token cache: robotURL -> CSRF token value.
     */
    private val tokenCache = HashMap<String, String>()

    /**
     * Only requests whose host matches the configured gateway and whose first path segment is
     * "mobileservices" get CSRF handling. All other requests go through one unchanged call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Requests that are not mobile services requests to the configured host pass through unchanged;
        // if this check fails, the request is handled
        val passThrough = try {
            val config = SettingsProvider.getSettings()
            var backendUrl: HttpUrl? = null
            try {
                backendUrl = config.backendUrl.toHttpUrl()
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
            return chain.proceed(request)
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
                    request = request.newBuilder().header("X-CSRF-Token", sentToken).build()
                }
            }
        }

        val actualResponse = chain.proceed(request)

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
                    synchronized(tokenCache) { tokenCache.remove(robotUrl) }

                    val fetchTokenRequest = Request.Builder().apply {
                        get()
                        url(robotUrl)
                        header("X-CSRF-Token", "Fetch")

                        // Tag this request as a token fetch request
                        tag(CsrfFetchTag::class.java, CsrfFetchTag())
                    }.build()
                    // The fetch goes through the same chain. Its response is only read for the
                    // header and then closed.
                    val newTokenResponse = chain.proceed(fetchTokenRequest)
                    val newToken = newTokenResponse.header("X-CSRF-Token")
                    if (newToken != null) {
                        synchronized(tokenCache) { tokenCache[robotUrl] = newToken }
                    }
                    if (newTokenResponse.body != null) {
                        newTokenResponse.close()
                    }

                    if (newToken != null) {
                        val retryRequest =
                            request.newBuilder().header("X-CSRF-Token", newToken).build()
                        // The retry response is returned without inspection, so there is at most
                        // one retry per call.
                        return chain.proceed(retryRequest)
                    }
                    // With no new token, the original request is sent once more without a fresh
                    // token, and its response is returned as is.
                    return chain.proceed(request)
                }
            } else {
                // Otherwise cache the received token
                if (robotUrl != null) {
                    synchronized(tokenCache) { tokenCache[robotUrl] = receivedToken }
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
        val url: HttpUrl? = requestUrlStr.toHttpUrlOrNull()
        if (url != null) {
            val credUrl = credentialUrl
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
        synchronized(tokenCache) { return tokenCache[cacheKey] }
    }
}
