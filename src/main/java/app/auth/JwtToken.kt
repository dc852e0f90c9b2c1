package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.sap.ariba.ibx.sarm.utils.StringListSerializer

/**
 * Payload of a JWT (JSON Web Token) with the user's details.
 */
@Serializable
data class JwtToken(
    @Serializable(with = StringListSerializer::class) val groups: List<String>,
    @SerialName("given_name") val givenName: String,
    @SerialName("family_name") val familyName: String,
    val email: String,
)
