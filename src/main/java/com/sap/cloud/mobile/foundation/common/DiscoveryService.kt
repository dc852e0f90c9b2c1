package com.sap.cloud.mobile.foundation.common

import android.content.Context
import com.sap.cloud.mobile.foundation.R
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AppConfigException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Client that retrieves application configurations from the discovery service.
 */
class DiscoveryService(private val context: Context) {

    private val log = LoggerFactory.getLogger(DiscoveryService::class.java)

    /**
     * Retrieves the application configuration for the given email address.
     *
     * @param emailAddress email address the configuration is requested for
     * @param appConfigId  Id of app config to be returned
     * @param versioned    whether ":1.0" is appended to the app config id
     * @return (success or failure) result of this request
     */
    fun fetchAppConfig(emailAddress: String, appConfigId: String, versioned: Boolean): ServiceMarker {
        // The hub URL is read while holding the lock on DiscoveryHubConstants' class.
        val applicationConfig = synchronized(DiscoveryHubConstants::class.java) { DiscoveryHubConstants.discoveryHubUrl }

        // Single quotes are doubled so the values stay inside the OData string literals
        val escapedAppConfigId = appConfigId.replace("'", "''")
        val escapedEmailAddress = emailAddress.replace("'", "''")
        // The version goes inside the quoted id, e.g. id app gives AppConfigID='app:1.0'.
        val url = if (versioned) {
            applicationConfig + "/config-api.svc/ApplicationConfigurations/getApplicationConfiguration(AppConfigID='" +
                    escapedAppConfigId + ":1.0',EmailAddress='" + escapedEmailAddress + "')"
        } else {
            applicationConfig + "/config-api.svc/ApplicationConfigurations/getApplicationConfiguration(AppConfigID='" +
                    escapedAppConfigId + "',EmailAddress='" + escapedEmailAddress + "')"
        }

        val builder = Request.Builder()
        builder.url(url)

        val request = builder.build()

        return try {
            // A fresh OkHttpClient is used here, so HttpClientProvider's interceptors do not
            // apply; use() closes the response.
            com.dynatrace.android.callback.f_2.b(OkHttpClient().newCall(request)).use { response ->
                if (!response.isSuccessful) {
                    // A non-success status becomes "code: message", which the catch below turns
                    // into a Failure.
                    throw IllegalStateException("${response.code}: ${response.message}")
                } else {
                    response.body?.string()?.let {
                        try {
                            SuccessResult(AppConfig.parse(it, appConfigId))
                        } catch (e: Exception) {
                            val message = when (e) {
                                is AppConfigException.FormatNotSupported -> context.getString(R.string.appconfig_format_not_supported)
                                is AppConfigException.PropertyMissing -> context.getString(R.string.appconfig_missing_entries, e.message)
                                is AppConfigException.InvalidPropertyValue -> context.getString(R.string.appconfig_invalid_entries, e.message)
                                else -> e.message ?: ""
                            }
                            throw IllegalStateException(message)
                        }
                    } ?: throw IllegalStateException(context.getString(R.string.discovery_service_no_content))
                }
            }
        } catch (ex: Exception) {
            // Every exception, parse errors included, is returned as a Failure and never thrown.
            log.warn("discovery service failed to retrieve app config: ${ex.message}")
            Failure(
                    ex.message?.takeIf{ it.isNotBlank() }?.run{
                        // A trailing colon is dropped, e.g. "404: " with an empty status message
                        // becomes "404".
                        trim().let{ if (it.endsWith(":")) it.substring(0, it.length - 1) else it }
                    } ?: run{
                        // A blank or missing message falls back to a generic string resource.
                        context.getString(R.string.unknown_error)
                    }
            )
        }
    }

    /**
     * Retrieves the application configuration asynchronously on the IO dispatcher.
     *
     * @param emailAddress email address the configuration is requested for
     * @param appConfigId  Id of app config to be returned
     * @return (success or failure) result of this request
     */
    suspend fun retrieveAppConfig(emailAddress: String, appConfigId: String): ServiceMarker = withContext(Dispatchers.IO) {
        // Runs the blocking request off the caller's thread and always asks for the unversioned
        // id.
        fetchAppConfig(emailAddress, appConfigId, false)
    }

    /** [retrieveAppConfig]: a [SuccessResult] with the configuration, or a [Failure]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun discover(emailAddress: String, appConfigId: String): ServiceResult<AppConfig> =
        retrieveAppConfig(emailAddress, appConfigId) as ServiceResult<AppConfig>

}
