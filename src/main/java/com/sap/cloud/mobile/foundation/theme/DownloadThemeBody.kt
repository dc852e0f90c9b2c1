/*
 * Downloads a theme archive with a GET request and hands back every outcome as a return value.
 * When MobileService is ready, settings and client come from SettingsProvider and
 * HttpClientProvider. Otherwise they come from an AppConfig built from the parameters and from
 * service.buildAuthClient. A successful response is saved as theme.zip, unzipped through the
 * service, and its $deltatoken header is stored before SuccessResult is returned. For 304, 404 and
 * other statuses, typed exceptions are thrown and converted by toFailure, so callers of this Any
 * result must check which kind they got.
 */
package com.sap.cloud.mobile.foundation.theme

import com.google.android.gms.internal.mlkit_vision_common.DownloadedFiles
import com.sap.cloud.mobile.foundation.R
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.common.ThemeDownloadEmptyResponseBodyException
import com.sap.cloud.mobile.foundation.common.ThemeIsNotAvailableException
import com.sap.cloud.mobile.foundation.common.ThemeNotModifiedException
import com.sap.cloud.mobile.foundation.common.createConnection
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.toFailure
import com.sap.cloud.mobile.foundation.model.AppConfigBuilder
import okhttp3.Request
import okhttp3.Response

/**
 * Exceptions are not thrown to the caller; each one is returned as its Failure.
 */
internal suspend fun downloadThemeBody(
    service: ThemeDownloadService,
    clientName: String,
    appId: String,
    language: String,
    version: Int,
    useAuthentication: Boolean,
): Any {
        val context = service.context
        val settings = if (MobileService.isReady()) {
            SettingsProvider.get()
        } else {
            // Without a ready MobileService, the settings are built from a fresh AppConfig filled
            // from the parameters, together with the service's context.
            SettingsParameters(
                context,
                AppConfigBuilder().apply {
                    host = clientName
                    this.appId = appId
                    protocol = language
                    port = version
                }.build())
        }
        // The response is declared outside the first try so that try covers only building and
        // executing the call. Those failures return at once, while status handling happens in the
        // second block.
        val response: Response
        try {
            val client = if (MobileService.isReady()) {
                HttpClientProvider.getClient()
            } else {
                service.buildAuthClient(service, settings)
            }
            val request = Request.Builder().apply {
                url(service.buildThemeUrl(service, settings))
                get()
            }
                .build()
            // With useAuthentication the request goes through createConnection; otherwise a plain
            // OkHttp call runs it.
            response = (
                if (useAuthentication) {
                    client.createConnection(request)
                } else {
                    client.newCall(request)
                }
            ).execute()
        } catch (e: Exception) {
            return e.toFailure()
        }
        return try {
            response.use { given ->
                val body = given.body
                if (given.isSuccessful) {
                    // shutdown is called on success and on 404, but not on 304 or any other
                    // status.
                    service.shutdown()
                    if (body == null) {
                        throw ThemeDownloadEmptyResponseBodyException(
                            context.getString(R.string.theme_download_service_empty_response_body_exception_message),
                            ServiceErrorCode.THEME_DOWNLOAD_SERVICE_EMPTY_RESPONSE_BODY
                        )
                    }
                    // body.bytes() reads the whole body into memory before it is passed to
                    // DownloadedFiles.save under the name theme.zip.
                    DownloadedFiles.save(context, body.bytes(), "theme.zip", true)
                    val pom = service.unzipTheme(service)
                    // header returns null when $deltatoken is absent. putString with null removes
                    // the key, so an older token is cleared.
                    service.sharedPreferences.value.edit()
                        .putString("delta-token", given.header("\$deltatoken"))
                        .apply()
                    SuccessResult(pom)
                } else if (given.code == 304) {
                    throw ThemeNotModifiedException(
                        context.getString(R.string.theme_download_service_theme_not_modified_exception_message),
                        ServiceErrorCode.THEME_DOWNLOAD_SERVICE_THEME_NOT_MODIFIED
                    )
                } else if (given.code == 404) {
                    service.shutdown()
                    throw ThemeIsNotAvailableException(
                        context.getString(R.string.theme_download_service_theme_is_not_available_exception_message),
                        ServiceErrorCode.THEME_DOWNLOAD_SERVICE_THEME_IS_NOT_AVAILABLE
                    )
                } else {
                    // For any other status, the message holds the status code plus the body text,
                    // or the status message when there is no body.
                    throw IllegalStateException(
                        StringBuilder(
                            "Failed to retrieve theme file: ${given.code}: "
                        ).apply {
                            // For example, a 500 whose body text is X gives "Failed to retrieve
                            // theme file: 500: X". string() consumes the body.
                            append(body?.string() ?: given.message)
                        }
                            .toString().toString()
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the branches above, including any thrown by save or unzipTheme,
            // arrive here after use has closed the response.
            e.toFailure()
        }
}
