/*
 * Serializable holder of the string found under the JSON key "ias-token".
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XsSystemAttributes(
    @SerialName("ias-token") val iasToken: String
)
