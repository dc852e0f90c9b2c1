package com.sap.cloud.mobile.foundation.common

import kotlinx.serialization.json.JsonBuilder

// Settings applied when building the SDK's Json instance.
internal val sdkUtilsJsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = false
    isLenient = true
}
