package com.sap.cloud.mobile.foundation.networking

import android.os.Build

import androidx.compose.foundation.lazy.grid.u_2

import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.common.BlockedByAdminException
import com.sap.cloud.mobile.foundation.common.BlockedByNetworkPolicy
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.WipedByAdminException
import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import okhttp3.B_2
import okhttp3.x

/**
 * Interceptor that injects application specific HTTP headers into HTTP requests going
 * to SAP Mobile Platform.
 *
 * This interceptor adds the following headers to given requests:
 * - X-SMP-SDK-VERSION: SDK version used by the application.
 * - X-SMP-APPID: Identifier defining to which application a request belongs to.
 * - X-APP-VERSION: Version of the application
 * - X-SMP-DEVICEID: Identifier defining which device is sending the request.
 * - x-device-info: Information about the device that is calling the HTTP service.
 */
internal class AppHeadersInterceptor(settings: SettingsParameters) : okhttp3.r_2 {
    internal val appId = settings.backendId
    private val deviceId = settings.deviceId
    internal val appVersion = settings.applicationVersion
    internal val sdkVersion: String? = "SAPCPSDKFORAND-24.12.4"
    private val clientAppId = settings.packageName

    private val handlers = ArrayList<ServerBlockResponseHandler>()

    @Throws
    override fun a(chain: u_2): B_2 {
        val original = chain.i as x

        // The builder starts from the caller's headers, and each step below adds a header only if
        // the caller has not set it, so caller values always take precedence.
        val headersBuilder = original.c.l()
        val originalHeaders = original.c

        // Add App Id
        if (originalHeaders.b("X-SMP-APPID") == null) {
            headersBuilder.g("X-SMP-APPID", appId)
        }

        // Add Device Id
        deviceId?.run {
            if (originalHeaders.b("X-SMP-DEVICEID") == null) {
                headersBuilder.g("X-SMP-DEVICEID", this)
            }
        }

        // Add App Version
        appVersion?.run {
            if (originalHeaders.b("X-APP-VERSION") == null) {
                headersBuilder.g("X-APP-VERSION", this)
            }
        }

        // Add SDK Version
        sdkVersion?.run {
            if (originalHeaders.b("X-SMP-SDK-VERSION") == null) {
                headersBuilder.g("X-SMP-SDK-VERSION", this)
            }
        }

        // Add Device Info
        if (originalHeaders.b("x-device-info") == null) {
            val manufacturer = "Brand=${Build.BRAND}"
            val model = "Model=${Build.MODEL}"
            val platformVersion = "PlatformVersion=${Build.VERSION.RELEASE}"
            // ModelVersion is always the literal text null, and ClientAppID falls back to
            // "unknown" when no package name is set.
            headersBuilder.g(
                "x-device-info",
                "$manufacturer;$model;ModelVersion=null;Platform=Android;$platformVersion;ClientAppID=${clientAppId ?: "unknown"}"
            )
        }

        // Set locale
        if (originalHeaders.b("Accept-Language") == null && BrowserUtils.getActivityTracker().getContext() != null) {
            val locale = BrowserUtils.getActivityTracker().getContext()!!.resources.configuration.locales.get(0)
            val lang = locale.language
            // For example, a primary locale of en_US gives "en-US, en;q=0.9".
            headersBuilder.g("Accept-Language", lang + "-" + locale.country + ", " + lang + ";q=0.9");
        }

        // run additional server block response handlers
        for (handler in handlers) {
            // Handlers see only the caller's headers, not the ones added above.
            handler.blockHeader(originalHeaders)
        }

        // Sort out whether or not we need and have updated headers for the request.
        val headers = headersBuilder.k();
        // Headers are only ever added, so a larger count means something was added. Otherwise the
        // original request is sent unchanged.
        val response = if (headers.size() > originalHeaders.size()) {
            val requestBuilder = original.b()
            requestBuilder.Z(headers)
            val request = requestBuilder.x()
            chain.f(request)
        } else {
            chain.f(original)
        }

        with(B_2.a("X-MESSAGE-CODE", response)) {
            var type: ServerBlockType? = null
            this?.run {
                type = try {
                    // Locale.ROOT keeps the upper-casing independent of the device locale. A code
                    // that names no ServerBlockType becomes null, so the response is returned as
                    // usual.
                    ServerBlockType.valueOf(this.toUpperCase(Locale.ROOT))
                } catch (e: Exception) {
                    null
                }

                type?.run {
                    // Block types 3 and 4 have their own exceptions, every other one is a lock by the administrator
                    when (ordinal) {
                        // The cases rely on the declaration order of ServerBlockType, so
                        // reordering its constants changes which exception is thrown. Each is
                        // wrapped in IOException so it passes up the OkHttp chain to the caller in
                        // place of the response.
                        3 -> throw IOException(
                            WipedByAdminException(
                                "Your registration is wiped by the system administrator",
                                ServiceErrorCode.REG_WIPED_BY_ADMIN
                            )
                        )
                        4 -> throw IOException(
                            BlockedByNetworkPolicy(
                                "Your registration is locked, please sign in again.",
                                ServiceErrorCode.REG_BLOCKED_BY_NETWORK_POLICY
                            )
                        )
                        else -> throw IOException(
                            BlockedByAdminException(
                                "Your registration is locked, please contact your system administrator.",
                                ServiceErrorCode.REG_BLOCKED_BY_ADMIN
                            )
                        )
                    }
                }
            }
        }
        return response
    }
}
