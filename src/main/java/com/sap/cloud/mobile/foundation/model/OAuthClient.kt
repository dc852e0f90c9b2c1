package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An OAuth client of the app configuration: its id, the redirect URL the authorization response
 * comes back to, and its grant type ("authorization_code", "password").
 */
@Serializable
open class OAuthClient(
    @SerialName("clientID")
    val clientId: String,

    @SerialName("redirectURL")
    val redirectUrl: String,

    @SerialName("grantType")
    val grantType: String
) : AuthCredentials {
    override fun getToken(): String = clientId

    override fun getSecret(): String = grantType

    override fun getUser(): String = redirectUrl
}
