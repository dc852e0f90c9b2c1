/*
 * One OAuth client registration; grantType is authorization_code when the field is left out.
 */
package app.wellknown

import kotlinx.serialization.Serializable

@Serializable
data class WellKnownOAuthClient(
    val clientID: String,
    val redirectURL: String,
    val grantType: String = "authorization_code"
)
