/*
 * Records the Location header of the first 302 response to one given request URL into a shared
 * reference, and passes every response on unchanged.
 */
package com.sap.cloud.mobile.foundation.user

import java.io.IOException
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RedirectCaptureInterceptor(
    private val originalRequest: Request,
    private val redirectLocation: Ref.ObjectRef<String?>
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Check if the request is the initial one and the response is a 302 redirect
        if (request.url == originalRequest.url && response.code == HttpURLConnection.HTTP_MOVED_TEMP) {
            // Only the first redirect is kept, so later 302s leave the reference alone; a 302
            // without a Location header stores an empty string, which also counts as captured.
            if (redirectLocation.element == null) {
                redirectLocation.element = response.header("Location") ?: ""
            }
        }
        return response
    }
}
