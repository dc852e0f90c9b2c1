package com.sap.cloud.mobile.foundation.model

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.Serializable

/**
 * Represents a fragment of App Configuration for SAML Authentication
 * to parse input SAML config information from QR code
 */
@Serializable
data class SamlConfig(val appId: String? = null, val assertionUrl: String? = null, val signingCertificate: String? = null, val requestType: String? = null, val relayState: String? = null) {

    /**
     * Renders the value as JSON through the shared jsonConfig, instead of the data class's default
     * text form.
     */
    override fun toString(): String {
        return jsonConfig.encodeToString(serializer(), this)
    }
}
