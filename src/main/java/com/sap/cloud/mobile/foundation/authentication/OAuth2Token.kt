/*
 * Holds an OAuth 2 token that is read from or written to JSON under the standard OAuth field
 * names, and it is also Java-serializable. Two tokens are equal when their classes match exactly
 * and their access tokens match, whatever their other fields; hashCode uses only the access token
 * to stay consistent with that. toString prints the JSON form.
 */
package com.sap.cloud.mobile.foundation.authentication

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
class OAuth2Token(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String?,
    @SerialName("expires_in") val expiresIn: Int,
    @SerialName("scope") val scope: String? = null,
    @SerialName("token_type") val tokenType: String,
    @SerialName("createdTime")
    var createdTime: Long? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null) return false
        return when {
            OAuth2Token::class.java == other::class.java -> {
                (other as OAuth2Token).accessToken == this.accessToken
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return this.accessToken.hashCode()
    }

    override fun toString(): String {
        return jsonConfig.encodeToString(OAuth2Token.serializer(), this)
    }
}
