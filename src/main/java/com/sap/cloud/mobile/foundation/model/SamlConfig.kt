package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is optional, so a config missing any of these dotted JSON keys decodes with that
 * property null.
 */
@Serializable
internal open class SamlConfig(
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
)
