package app.telemetry

import androidx.compose.foundation.lazy.grid.u_2
import com.dynatrace.android.callback.f_2
import com.sap.cloud.mobile.foundation.common.b_2
import com.sap.cloud.mobile.foundation.common.k_2
import com.sap.cloud.mobile.foundation.common.m_2
import okhttp3.B_2
import okhttp3.o_2
import okhttp3.p_2
import okhttp3.r_2
import okhttp3.x
import logging.LogFactory
import logging.Logger2

class TelemetryUploadKeyInterceptor(val config: TelemetryService): r_2 {
    companion object {
        val logger: Logger2 = LogFactory.getLogger(TelemetryUploadKeyInterceptor::class.java)
    }

    override fun a(chain: u_2): B_2 {
        val originalRequest = chain.i as x
        // interceptor just for telemetry, use a tag to check and ignore other calls
        val tag = AppHelpers::class.java.cast(originalRequest.e[AppHelpers::class.java])
        // Untagged requests skip the key header and go through unchanged at the end.
        if (tag != null) {
            // Without a stored key an empty header is sent, and the 401 path fetches one.
            val key = config.sessionId ?: ""
            val request = originalRequest.b().apply {
                Y("X-API-KEY", key)
            }.x()
            val response = chain.f(request)
            // A 401 triggers one key refresh; the retried response is returned as is, even if it
            // is another 401.
            if (response.d == 401 ) {
                logger.info("Try to refresh telemetry upload key then resend.")
                val backendUrl: String = m_2.a().a
                val urlBuilder = p_2()
                urlBuilder.f(null, backendUrl)
                val url = urlBuilder.c().f()
                url.a("mobileservices/telemetry/v1/runtime/uploadkey")

                val keyProviderRequest = x(url.c(), "GET", o_2(arrayOf<String>()), null, mapOf())

                // Use Dynatrace OkHttp wrapper to make connection
                val connection = f_2.b(k_2.e(b_2.a(), keyProviderRequest))
                return connection.use {
                    val body = it.g
                    // On failure or an empty body the original rejected response is returned.
                    if (it.b() && body != null) {
                        val key = body.e()
                        logger.info("Save telemetry upload key then resend.")
                        // sessionId doubles as the stored upload key for later requests.
                        config.sessionId = key
                        val newRequest = originalRequest.b().apply {
                            Y("X-API-KEY", key)
                        }.x()
                        // Close the rejected response before resending so its resources are
                        // released.
                        response.close()
                        chain.f(newRequest)
                    } else {
                        response
                    }
                }
            }
            return response
        }
        return chain.f(originalRequest)
    }
}
