/*
 * Holds one SAML authentication entry decoded from JSON, mapping the "config" key to provider and
 * "type" to binding.
 */
package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "config" decodes as a null provider and requireOtp defaults to false, but "type" has
 * no default, so decoding needs it.
 */
@Serializable
internal open class SamlAuth(
    @SerialName("config")
    val provider: SamlConfig? = null,
    @SerialName("type")
    val binding: String,
    val requireOtp: Boolean = false
)
