/*
 * Token payload reading its system attributes from the "xs.system.attributes" JSON field.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtTokenIas(
    @SerialName("xs.system.attributes") val xsSystemAttributes: XsSystemAttributes
)
