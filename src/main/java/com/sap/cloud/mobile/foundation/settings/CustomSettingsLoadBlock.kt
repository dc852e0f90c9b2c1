package com.sap.cloud.mobile.foundation.settings

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.toFailure
import com.sap.cloud.mobile.foundation.settings.policies.CustomSettingsEntity
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class CustomSettingsLoadBlock(
    private val loader: CustomSettingsService,
    private val target: SettingsTarget,
    private val keyPath: String,
    private val parser: (String) -> CustomSettingsEntity?
) {
    /** Load the custom settings for the target and key path.
     * @return `SuccessResult<CustomSettingsEntity>` This will contain the policy info on success. It holds null when the response has no value or the parser returned null.
     * @return `Failure` when the service is not ready, the request fails or parsing throws.
     */
    fun load(): ServiceResult<CustomSettingsEntity?> {
        // Checked before building the URL, so no request is sent until the service is ready.
        if (!MobileService.isReady()) {
            return Failure("Settings parameter, or http client not ready, or authenticated yet.")
        }
        // The URL is the target's settings URL plus "/keyPath"; for example, key path "theme"
        // appends "/theme".
        return when (val response =
            CustomSettingsService.sendRequest(
                ClientPolicyService.getSettingsUrl(target).plus("/$keyPath"),
                false
            )) {
            is SuccessResult<*> -> {
                try {
                    SuccessResult(
                        response.value?.let {
                                // The value is assumed to be a String; a cast error or a parser
                                // exception is caught below.
                                parser(it as String)
                            }
                    )
                } catch (e: Exception) {
                    e.toFailure()
                }
            }
            is Failure -> response
            else -> Failure(response.toString())
        }
    }
}

/**
 * Loads the custom settings of [target] under [keyPath] and converts them with [parser] (one request, on the IO
 * dispatcher); the name is the one the app's settings provider calls.
 */
suspend fun CustomSettingsService.g(
    target: SettingsTarget,
    keyPath: String,
    parser: (String) -> CustomSettingsEntity?
): ServiceResult<CustomSettingsEntity?> =
    withContext(Dispatchers.IO) { CustomSettingsLoadBlock(this@g, target, keyPath, parser).load() }
