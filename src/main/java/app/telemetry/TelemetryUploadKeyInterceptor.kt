/*
 * Attaches an upload key header to telemetry requests and, when the server answers 401, fetches a
 * fresh key and retries once. Only requests tagged with TelemetryTag are touched. The key lives in
 * the TelemetryService's sessionId, which this interceptor both reads and overwrites, so later
 * calls reuse the renewed key.
 */
package app.telemetry

import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.common.createConnection
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import logging.LogFactory
import logging.Logger2

class TelemetryUploadKeyInterceptor(val config: TelemetryService): Interceptor {
    companion object {
        val logger: Logger2 = LogFactory.getLogger(TelemetryUploadKeyInterceptor::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // interceptor just for telemetry, use a tag to check and ignore other calls
        val tag = originalRequest.tag(TelemetryTag::class.java)
        if (tag != null) {
            // A header is sent even when no key is stored, so the server's 401 leads into the
            // refresh path below.
            val key = config.sessionId ?: ""
            val request = originalRequest.newBuilder().apply {
                header("X-API-KEY", key)
            }.build()
            val response = chain.proceed(request)
            // Only one refresh and retry happens; the retried response is returned as is, even if
            // it is another 401.
            if (response.code == 401 ) {
                logger.info("Try to refresh telemetry upload key then resend.")
                val backendUrl: String = SettingsProvider.get().backendUrl
                // addPathSegments splits on slashes and appends each segment after the backend's
                // existing path.
                val url = backendUrl.toHttpUrl().newBuilder()
                    .addPathSegments("mobileservices/telemetry/v1/runtime/uploadkey")

                val keyProviderRequest = Request.Builder().url(url.build()).get().build()

                val connection = try {
                    // The key request carries no TelemetryTag, so any pass through this
                    // interceptor forwards it untouched.
                    HttpClientProvider.get().createConnection(keyProviderRequest).execute()
                } catch (e: Exception) {
                    // Closes the pending 401 before rethrowing so its connection is released.
                    response.close()
                    throw e
                }
                return connection.use {
                    val body = it.body
                    if (it.isSuccessful && body != null) {
                        // The whole response body is taken as the new key.
                        val key = body.string()
                        logger.info("Save telemetry upload key then resend.")
                        config.sessionId = key
                        val newRequest = originalRequest.newBuilder().apply {
                            header("X-API-KEY", key)
                        }.build()
                        // The earlier response is closed before the chain proceeds a second time.
                        response.close()
                        chain.proceed(newRequest)
                    } else {
                        // After a failed or bodiless key fetch, the original 401 goes back to the
                        // caller.
                        response
                    }
                }
            }
            return response
        }
        return chain.proceed(originalRequest)
    }
}
