package com.sap.cloud.mobile.foundation.common

import kotlinx.serialization.json.Json

/** The SDK's Json instance, built with [sdkUtilsJsonSettings] (WellKnownAppConfig prints itself with it). */
object SDKUtils {
    @JvmField
    val json: Json = Json(builderAction = sdkUtilsJsonSettings)
}
