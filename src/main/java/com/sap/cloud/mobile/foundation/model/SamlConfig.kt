package com.sap.cloud.mobile.foundation.model

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a fragment of App Configuration for SAML Authentication
 * to parse input SAML config information from QR code.
 *
 * Every key is optional, so a config missing any of these dotted JSON keys decodes with that
 * property null.
 */
@Serializable
data class SamlConfig(
    @SerialName("saml2.web.post.authchallengeheader.name")
    val appId: String? = null,

    @SerialName("saml2.web.post.finish.endpoint.uri")
    val assertionUrl: String? = null,

    @SerialName("saml2.web.post.finish.endpoint.redirectparam")
    val signingCertificate: String? = null,

    @SerialName("authchallengeheader.value")
    val requestType: String? = null,

    @SerialName("redirectparam.value")
    val relayState: String? = null
) {
    /** The path of the page that ends the SAML sign-in ("saml2.web.post.finish.endpoint.uri"). */
    val finishEndpointPath: String? get() = assertionUrl

    /** The name of the query parameter of the finish page ("saml2.web.post.finish.endpoint.redirectparam"). */
    val finishEndpointParameterName: String? get() = signingCertificate

    /** The value of that query parameter ("redirectparam.value"). */
    val finishEndpointParameterValue: String? get() = relayState

    /**
     * Renders the value as JSON through the shared jsonConfig, instead of the data class's default
     * text form.
     */
    override fun toString(): String {
        return jsonConfig.encodeToString(SamlConfig.serializer(), this)
    }
}
