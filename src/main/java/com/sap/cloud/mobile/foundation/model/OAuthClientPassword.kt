package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The OAuth client configuration
 *
 * @property clientId The OAuth client ID
 * @property redirectUrl The redirect URL for OAuth
 * @property grantType The grant type of the OAuth client
 * @property username The passcode value of the OAuth client
 * @property password The optional read-only passcode value of the OAuth client
 */
@Serializable
open class OAuthClientPassword(

    @SerialName("clientID")
    val clientId: String,

    @SerialName("redirectURL")
    val redirectUrl: String,

    @SerialName("grantType")
    val grantType: String,

    @SerialName("passcode")
    val username: String,

    @SerialName("readonlypasscode")
    val password: String? = null
) : AuthCredentials {
    override fun getToken(): String = clientId

    /** The grant type, as [OAuthClient] answers it: the sign-in step takes a "password" client to the password grant. */
    override fun getSecret(): String = grantType

    /** The redirect URL, which the web authenticators match the authorization response against. */
    override fun getUser(): String = redirectUrl
}
