/*
 * Fetches one kind of client policy from the settings exchange endpoint with a blocking OkHttp GET
 * and decodes the JSON reply into the requested type. The reified type parameter chooses both the
 * endpoint path and the serializer, so the two always agree. Network, status and decoding errors
 * come back as a Failure, while an unsupported type throws. getDeviceOSVersion supplies the OS
 * header sent with each request.
 */
package com.sap.cloud.mobile.foundation.settings

import android.os.Build
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.jsonConfig
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.toFailure
import com.sap.cloud.mobile.foundation.settings.policies.AttestationPolicy
import com.sap.cloud.mobile.foundation.settings.policies.BlockWipingPolicy
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.settings.policies.FeatureRestrictionPolicy
import com.sap.cloud.mobile.foundation.settings.policies.LogPolicy
import com.sap.cloud.mobile.foundation.settings.policies.NetworkPolicy
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.settings.policies.SecurityPolicy
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import com.sap.cloud.mobile.foundation.settings.policies.UsagePolicy
import kotlinx.serialization.serializer
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The request for retrieving client policies.
 */
internal inline fun <reified T : Any> retrieveClientPoliciesRequest(target: SettingsTarget = SettingsTarget.DEVICE): ServiceResult<T> {
    // Returns a Failure before any URL is built or any call is made when MobileService does not
    // report ready.
    if (!MobileService.isReady()) {
        return Failure("Settings parameter, or http client not ready, or authenticated yet.")
    }

    val settingsUrl = ClientPolicyService.getSettingsUrl(target)
    // The path depends only on T, not on the target; for example, PasscodePolicy maps to
    // passwordPolicy, and ClientPolicies maps to the whole settingsExchange document. An unmapped
    // type throws here, outside both try blocks, so the exception reaches the caller.
    val endPath = when (T::class) {
        UsagePolicy::class -> "mobileservices/settingsExchange/usagePolicy"
        PasscodePolicy::class -> "mobileservices/settingsExchange/passwordPolicy"
        SecurityPolicy::class -> "mobileservices/settingsExchange/securityPolicy"
        AttestationPolicy::class -> "mobileservices/settingsExchange/attestationSettings"
        BlockWipingPolicy::class -> "mobileservices/settingsExchange/blockWipingPolicy"
        NetworkPolicy::class -> "mobileservices/settingsExchange/networkPolicy"
        LogPolicy::class -> "mobileservices/settingsExchange/logSettings"
        FeatureRestrictionPolicy::class -> "mobileservices/settingsExchange/featureVectorPolicies"
        ClientPolicies::class -> "mobileservices/settingsExchange"
        else -> throw IllegalStateException("key path of ${T::class.simpleName} is missed")
    }

    val clientRequest = Request.Builder()
        .url("$settingsUrl/$endPath")
        .get()
        .header("Accept", "application/json")
        .header("Content-Type", "application/json")
        .header("SAP-MS-OS-Version", getDeviceOSVersion())
        .build()

    val clientResponse: Response
    try {
        // execute() blocks the calling thread, and a connection or I/O exception becomes a Failure
        // through toFailure.
        clientResponse = HttpClientProvider.get().newCall(clientRequest).execute()
    } catch (error: Exception) {
        return error.toFailure()
    }

    val requestResult = try {
        // use closes the response, and its body with it, whether decoding succeeds or throws.
        clientResponse.use {
            val code: Int = it.code
            // Only 200 counts as success, so other 2xx codes such as 204 take the error branch.
            val isSuccess: Boolean = code == 200

            val responseBody: ResponseBody? = it.body

            if (isSuccess) {
                if (responseBody == null) {
                    throw IllegalStateException("Invalid response body from server.")
                } else {
                    val serverPolicies = jsonConfig.decodeFromString(serializer<T>(), responseBody.string())

                    SuccessResult(serverPolicies)
                }
            } else {
                // The message carries the code and the body text, falling back to the status
                // message when there is no body; for example, a 403 with body "denied" gives "403
                // : denied". The catch below turns it into a Failure.
                throw IllegalStateException("$code : ${responseBody?.string() ?: it.message}")
            }
        }
    } catch (error: Exception) {
        error.toFailure()
    }

    return requestResult
}

/**
 * The OS name and version sent to the server, reporting HarmonyOS when the device runs it.
 */
@PublishedApi
internal fun getDeviceOSVersion(): String {
    // Any reflection error, such as the class or method not existing, leaves isHarmony false, so
    // the Android branch is used.
    val isHarmony = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony" == buildEx.getMethod("getOsBrand").invoke(buildEx)
    } catch (e: Throwable) {
        false
    }
    // The result is "HarmonyOS/" plus the platform version property, or "Android/" plus the
    // release, for example "Android/14".
    return if (isHarmony) {
        var version = ""
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val platformVersion = systemProperties.getDeclaredMethod("get", String::class.java)
                .invoke(systemProperties, "hw_sc.build.platform.version") as String?
            if (platformVersion != null) {
                version = platformVersion
            }
        } catch (e: Throwable) {
            // The version stays empty when the property can't be read.
        }
        "HarmonyOS/$version"
    } else {
        "Android/" + Build.VERSION.RELEASE
    }
}
