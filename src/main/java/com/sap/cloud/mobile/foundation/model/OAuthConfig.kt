package com.sap.cloud.mobile.foundation.model

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The OAuth configuration containing URLs and client details
 */
@Serializable
open class OAuthConfig(

    val authorizationEndpoint: String,

    val tokenEndpoint: String,

    @SerialName("endUserUI")
    val endUserUi: String? = null,

    val oauthClients: List<OAuthClientPassword> = emptyList(),

    val abstractOAuthClients: List<OAuthClientPassword> = emptyList()
) {
    /** The JSON form, which OAuth's JSON embeds as its "config". */
    override fun toString(): String = jsonConfig.encodeToString(OAuthConfig.serializer(), this)
}
