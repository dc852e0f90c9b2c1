package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.json.JsonBuilder

// Json configuration of toStringWithDefaultValues: properties holding their default value are written too
internal val passcodePolicyEncodeDefaultValueJson: JsonBuilder.() -> Unit = {
    encodeDefaults = true
}
