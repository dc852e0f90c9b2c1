/*
 * Downloads client resource bundle bytes from the mobile services backend on the IO dispatcher. It
 * checks that MobileService is ready, builds the bundle URL from the shared settings, and issues a
 * GET through the shared HTTP client. Outcomes inside the request block become a ServiceResult: a
 * SuccessResult holding the body bytes, or a Failure holding a message.
 */
package com.sap.cloud.mobile.foundation.clientresources

import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URI

/**
 * Client Resources service APIs.
 */
class ClientResourceService {

    /**
     * Downloads the content of the given resource bundle, or of the application's bundle
     * when no bundle is given.
     *
     * @param resourceBundle optional specific bundle to download.
     * @return the downloaded bytes, or a Failure with the error message.
     */
    suspend fun downloadClientResource(resourceBundle: ClientResourceBundle?): ServiceResult<ByteArray> =
        withContext(Dispatchers.IO) {
            // Returns early before HttpClientProvider or SettingsProvider are read, so those are
            // only used once the service reports ready.
            if (!MobileService.isReady()) {
                return@withContext Failure("Settings parameter, or http client not ready, or authenticated yet.")
            }
            val client = HttpClientProvider.get()
            val settings = SettingsProvider.get()
            val uri = URI.create(settings.backendUrl)
            val path = StringBuilder("/mobileservices/application/")
            path.append(settings.backendId)
            path.append("/bundles/v1/runtime/bundle/application/")
            path.append(settings.backendId)
            // Example: backendId app1 with bundle core at version 2 gives
            // /mobileservices/application/app1/bundles/v1/runtime/bundle/application/app1/bundle/core/version/2.
            // Without a bundle, the path stops after the second app1.
            if (resourceBundle != null) {
                path.append("/bundle/")
                path.append(resourceBundle.resourceName)
                path.append("/version/")
                path.append(resourceBundle.resourceVersion)
            }
            // The path starts with a slash, so resolve replaces any path already in backendUrl and
            // keeps only its scheme and authority.
            val url = uri.resolve(path.toString()).toString()
            val request = Request.Builder().url(url).get().build()
            try {
                client.newCall(request).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful) {
                        // Thrown only to reach the catch below, which wraps the status code and
                        // the body text, or the status message when there is no body, into the
                        // Failure.
                        throw IllegalStateException("${response.code}: ${body?.string() ?: response.message}")
                    }
                    if (body == null) {
                        throw IllegalStateException("Empty response body.")
                    }
                    SuccessResult(body.bytes())
                }
            } catch (e: Exception) {
                // Every exception raised inside the try, including the two thrown above, ends here
                // as a Failure with this prefix.
                Failure("Failed to retrieve resource bundle content: ${e.message}")
            }
        }
}
