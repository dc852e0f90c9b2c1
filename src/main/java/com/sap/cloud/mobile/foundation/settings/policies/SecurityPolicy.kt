/*
 * Holds serializable security settings for cipher, hash algorithm, key store and provider, each an
 * empty string by default.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import kotlinx.serialization.Serializable

/**
 * Security policy.
 */
@Serializable
data class SecurityPolicy(
    val cipher: String = "",
    val hashAlgorithm: String = "",
    val keyStore: String = "",
    val provider: String = ""
) : PolicyBase() {

    /**
     * Renders the policy as JSON through defaultJson.
     */
    override fun toString(): String = defaultJson.encodeToString(serializer(), this)

}
