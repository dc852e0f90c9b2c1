package com.sap.cloud.mobile.foundation.theme

import com.dynatrace.agent.storage.db.d_2
import com.dynatrace.android.callback.f_2
import com.google.android.gms.internal.mlkit_vision_common.i4_2
import com.google.android.gms.internal.mlkit_vision_common.k4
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
import com.sap.cloud.mobile.foundation.model.AppConfigBuilder
import okhttp3.B_2

/**
 * Exceptions are not thrown to the caller; each one is passed to k4.a and that value is returned.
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
        // Without a ready MobileService, the settings and the client are built from the given
        // arguments instead of the shared providers.
        val settings = if (MobileService.isReady()) {
            SettingsProvider.get()
        } else {
            SettingsParameters(
                context,
                AppConfigBuilder().apply {
                    host = clientName
                    this.appId = appId
                    protocol = language
                    port = version
                }.build())
        }
        val response: B_2
        try {
            val client = if (MobileService.isReady()) {
                HttpClientProvider.getClient()
            } else {
                service.buildAuthClient(settings)
            }
            val request = d_2(23).apply {
                u0(service.buildThemeUrl(settings))
                N()
            }
                .x()
            response = f_2.b(
                if (useAuthentication) {
                    createConnection(client, request)
                } else {
                    client.b(request)
                }
            )
        } catch (e: Exception) {
            return k4.a(e)
        }
        return try {
            // use closes the response on every branch, including the ones that throw.
            response.use { given ->
                val body = given.g
                if (given.b()) {
                    // The service is shut down before the body is checked, so an empty body still
                    // leaves it shut down.
                    service.shutdown()
                    if (body == null) {
                        throw ThemeDownloadEmptyResponseBodyException(
                            context.getString(R.string.theme_download_service_empty_response_body_exception_message),
                            ServiceErrorCode.THEME_DOWNLOAD_SERVICE_EMPTY_RESPONSE_BODY
                        )
                    }
                    i4_2.a(context, body.a(), "theme.zip", true)
                    val pom = service.unzipTheme()
                    // The delta token is stored only after the zip has been written and unzipped.
                    service.sharedPreferences.value.edit()
                        .putString("delta-token", B_2.a("\$deltatoken", given))
                        .apply()
                    SuccessResult(pom)
                } else if (given.d == 304) {
                    throw ThemeNotModifiedException(
                        context.getString(R.string.theme_download_service_theme_not_modified_exception_message),
                        ServiceErrorCode.THEME_DOWNLOAD_SERVICE_THEME_NOT_MODIFIED
                    )
                } else if (given.d == 404) {
                    service.shutdown()
                    throw ThemeIsNotAvailableException(
                        context.getString(R.string.theme_download_service_theme_is_not_available_exception_message),
                        ServiceErrorCode.THEME_DOWNLOAD_SERVICE_THEME_IS_NOT_AVAILABLE
                    )
                } else {
                    // For any other status, the message holds the status code plus the body text,
                    // or given.c when there is no body.
                    throw IllegalStateException(
                        StringBuilder(
                            "Failed to retrieve theme file: ${given.d}: "
                        ).apply {
                            append(body?.e() ?: given.c)
                        }
                            .toString().toString()
                    )
                }
            }
        } catch (e: Exception) {
            k4.a(e)
        }
}
