package app.auth

import kotlinx.serialization.Serializable

/**
 * Serializable holder for the IAS token string inside the payload.
 */
@Serializable
data class XsSystemAttributes(
    val iasToken: String
)
