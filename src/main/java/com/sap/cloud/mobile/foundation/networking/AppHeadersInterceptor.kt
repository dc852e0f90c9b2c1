package com.sap.cloud.mobile.foundation.networking

import android.os.Build

import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.common.BlockedByAdminException
import com.sap.cloud.mobile.foundation.common.BlockedByNetworkPolicy
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.WipedByAdminException
import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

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
internal class AppHeadersInterceptor(settings: SettingsParameters) : Interceptor {
    internal val appId = settings.backendId
    private val deviceId = settings.deviceId
    internal val appVersion = settings.applicationVersion
    internal val sdkVersion: String? = "SAPCPSDKFORAND-24.12.4"
    private val clientAppId = settings.packageName

    private val handlers = ArrayList<ServerBlockResponseHandler>()

    @Throws
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // The builder starts from the caller's headers, and each step below adds a header only if
        // the caller has not set it, so caller values always take precedence.
        val headersBuilder = original.headers.newBuilder()
        val originalHeaders = original.headers

        // Add App Id
        if (originalHeaders.get("X-SMP-APPID") == null) {
            headersBuilder.add("X-SMP-APPID", appId)
        }

        // Add Device Id
        deviceId?.run {
            if (originalHeaders.get("X-SMP-DEVICEID") == null) {
                headersBuilder.add("X-SMP-DEVICEID", this)
            }
        }

        // Add App Version
        appVersion?.run {
            if (originalHeaders.get("X-APP-VERSION") == null) {
                headersBuilder.add("X-APP-VERSION", this)
            }
        }

        // Add SDK Version
        sdkVersion?.run {
            if (originalHeaders.get("X-SMP-SDK-VERSION") == null) {
                headersBuilder.add("X-SMP-SDK-VERSION", this)
            }
        }

        // Add Device Info
        if (originalHeaders.get("x-device-info") == null) {
            val manufacturer = "Brand=${Build.BRAND}"
            val model = "Model=${Build.MODEL}"
            val platformVersion = "PlatformVersion=${Build.VERSION.RELEASE}"
            // ModelVersion is always the literal text null, and ClientAppID falls back to
            // "unknown" when no package name is set.
            headersBuilder.add(
                "x-device-info",
                "$manufacturer;$model;ModelVersion=null;Platform=Android;$platformVersion;ClientAppID=${clientAppId ?: "unknown"}"
            )
        }

        // Set locale
        if (originalHeaders.get("Accept-Language") == null && BrowserUtils.getActivityTracker().getCurrentActivity() != null) {
            val locale = BrowserUtils.getActivityTracker().getCurrentActivity()!!.resources.configuration.locales.get(0)
            val lang = locale.language
            // For example, a primary locale of en_US gives "en-US, en;q=0.9".
            headersBuilder.add("Accept-Language", lang + "-" + locale.country + ", " + lang + ";q=0.9");
        }

        // run additional server block response handlers
        for (handler in handlers) {
            // Handlers see only the caller's headers, not the ones added above.
            handler.blockHeader(originalHeaders)
        }

        // Sort out whether or not we need and have updated headers for the request.
        val headers = headersBuilder.build();
        // Headers are only ever added, so a larger count means something was added. Otherwise the
        // original request is sent unchanged.
        val response = if (headers.size > originalHeaders.size) {
            val requestBuilder = original.newBuilder()
            requestBuilder.headers(headers)
            val request = requestBuilder.build()
            chain.proceed(request)
        } else {
            chain.proceed(original)
        }

        with(response.header("X-MESSAGE-CODE")) {
            var type: ServerBlockType? = null
            this?.run {
                type = try {
                    // Locale.ROOT keeps the upper-casing independent of the device locale. A code
                    // that names no ServerBlockType becomes null, so the response is returned as
                    // usual.
                    ServerBlockType.valueOf(this.uppercase(Locale.ROOT))
                } catch (e: Exception) {
                    null
                }

                type?.run {
                    response.close()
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

/**
 * The blocks that the server reports in the X-MESSAGE-CODE header, in the order whose ordinals
 * [AppHeadersInterceptor] maps to its exceptions (3 wiped, 4 locked).
 */
internal enum class ServerBlockType {
    REGISTRATION_BLOCKED,
    TRAFFIC_BLOCKED,
    TRAFFIC_AND_REGISTRATION_BLOCKED,
    REGISTRATION_WIPED,
    REGISTRATION_LOCKED
}

/** A further check of the caller's request headers for a server block. */
internal fun interface ServerBlockResponseHandler {
    fun blockHeader(headers: Headers)
}
