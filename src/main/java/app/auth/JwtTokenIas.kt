package app.auth

import kotlinx.serialization.Serializable

/**
 * Token payload whose only mapped field is the nested system attributes.
 */
@Serializable
data class JwtTokenIas(
    val xsSystemAttributes: XsSystemAttributes
)
