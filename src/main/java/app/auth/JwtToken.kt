package app.auth

import kotlinx.serialization.Serializable

/**
 * Payload of a JWT (JSON Web Token) with the user's details.
 */
@Serializable
data class JwtToken(
    val groups: List<String>,
    val givenName: String,
    val familyName: String,
    val email: String,
)
