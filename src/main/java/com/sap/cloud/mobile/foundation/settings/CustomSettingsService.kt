/*
 * Runs GET requests for custom settings and returns the raw JSON body, which a caller-supplied
 * converter can turn into another value. loadCustomSettings moves to the IO dispatcher and hands
 * the URL to the companion's sendRequest. sendRequest builds the request, runs it with the client
 * from HttpClientProvider, and turns each exception or reply other than 200 into a failure result.
 */
package com.sap.cloud.mobile.foundation.settings

import android.app.Application
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.createConnection
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.ServiceState
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.toFailure
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import okhttp3.Request

/**
 * Service used to run custom settings requests.
 */
class CustomSettingsService : MobileService() {

    val clientPolicyService = ClientPolicyService()

    override fun init(application: Application, serviceName: String?) {
        super.init(application, serviceName)
        this.application = application
    }

    /**
     * Load custom settings from [backendUrl] and convert the response with [converter]
     */
    @Suppress("unused")
    suspend fun loadCustomSettings(
        target: SettingsTarget,
        backendUrl: String,
        converter: (String) -> Any?
    ): Any? {

        return withContext(Dispatchers.IO) {
            // On success the converter's output is returned. Otherwise the failure result itself
            // is returned as Any?, so callers must check its type. The converter also runs on the
            // IO dispatcher.
            when (val result = sendRequest(backendUrl, true)) {
                is SuccessResult -> converter(result.value)
                else -> result
            }
        }
    }

    override fun onStateChanged(state: ServiceState) {
        isReady()
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(CustomSettingsService::class.java)

        /**
         * Retrieve client policies from given URL
         * @param url full URL used to fetch json results
         * @param useFnHttpClient should the call be created by fn http client
         */
        @JvmStatic
        fun sendRequest(
            url: String,
            useFnHttpClient: Boolean
        ): ServiceResult<String> {

            val headers = mapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json",
            )

            val request = Request.Builder().apply {
                url(url)
                get()
                headers.forEach { header(it.key, it.value) }
            }.build()

            // Perform network request
            val response = try {
                // With the flag set, the call is built through createConnection on the provided
                // client; otherwise it uses the client's plain newCall. An exception while
                // executing returns a failure before any response exists.
                if (useFnHttpClient)
                    HttpClientProvider.get().createConnection(request).execute()
                else
                    HttpClientProvider.get().newCall(request).execute()
            } catch (ex: Exception) {
                return ex.toFailure()
            }

            return try {
                // use closes the response on every path, including when a check below throws.
                response.use {
                    val responseBody = it.body
                    val code = it.code
                    // Only code 200 succeeds, so other 2xx codes fail too. For example, a 404
                    // throws with the message 404 : followed by the body text, or by the status
                    // message when there is no body. The catch below turns that into a failure.
                    check(code == 200) { "$code : ${responseBody?.string() ?: it.message}" }
                    checkNotNull(responseBody) { "Invalid response body from server." }
                    SuccessResult(responseBody.string())
                }
            } catch (ex: Exception) {
                ex.toFailure()
            }
        }
    }
}
