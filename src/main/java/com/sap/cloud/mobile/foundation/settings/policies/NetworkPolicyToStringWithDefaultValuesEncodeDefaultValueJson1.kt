package com.sap.cloud.mobile.foundation.settings.policies

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonBuilder

/**
 * Json builder setup used by NetworkPolicy's toStringWithDefaultValues: default values are encoded too.
 */
internal class NetworkPolicyToStringWithDefaultValuesEncodeDefaultValueJson1 : Lambda<Unit>(1), (Any) -> Unit {
    /**
     * With encodeDefaults on, each NetworkPolicy field and nested item is written even when it
     * equals its default.
     */
    override fun invoke(p0: Any) {
        p0 as JsonBuilder
        (p0).encodeDefaults = true
    }
}
