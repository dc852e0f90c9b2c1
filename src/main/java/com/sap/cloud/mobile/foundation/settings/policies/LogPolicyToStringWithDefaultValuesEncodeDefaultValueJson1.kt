package com.sap.cloud.mobile.foundation.settings.policies

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonBuilder

/**
 * Json builder setup used by LogPolicy's toStringWithDefaultValues: default values are encoded too.
 */
internal class LogPolicyToStringWithDefaultValuesEncodeDefaultValueJson1 : Lambda<Unit>(1), (Any) -> Unit {
    /**
     * With encodeDefaults on, shouldEncodeElementDefault is true, so every LogPolicy field is
     * written.
     */
    override fun invoke(p0: Any) {
        p0 as JsonBuilder
        (p0).encodeDefaults = true
    }
}
