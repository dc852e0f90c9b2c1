package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * User data model
 *
 */
@Serializable
data class User(
    /**
     * User id
     */
    @SerialName("id") val userId: String,
    /**
     * User name display
     */
    val userName: String,
    /**
     * User roles
     */
    val roles: List<String> = emptyList(),
    /**
     * User first and last name
     */
    @SerialName("name") val details: com.sap.cloud.mobile.foundation.user.UserName? = null,
    /**
     * User emails
     */
    val emails: List<com.sap.cloud.mobile.foundation.user.Email> = emptyList(),
    @SerialName("detail")
    val extras: JsonElement? = null
) {
    /**
     * Both parts are optional, so either may be null.
     */
    @Serializable
    class UserName(
        /**
         * User family name
         */
        @SerialName("familyName") val familyName: String? = null,
        /**
         * User given name
         */
        @SerialName("givenName") val givenName: String? = null
    )
    /**
     * A missing "value" yields an empty address, not null, though an explicit JSON null is
     * accepted.
     */
    @Serializable
    class Email(
        /**
         * User email
         */
        @SerialName("value") val address: String? = ""
    )

    /** The user as JSON, the form [fromJson] reads (the device user store keeps it so). */
    override fun toString(): String = jsonConfig.encodeToString(serializer(), this)

    companion object {
        /**
         * Convert JSON string to a [User] object
         * @param jsonString the JSON string to convert
         * @return [User] object created from the conversion
         */
        fun fromJson(jsonString: String): User {
            // Throws if the JSON is malformed or lacks "id" or "userName", which have no defaults;
            // the other fields fall back to their defaults when absent.
            return jsonConfig.decodeFromString(User.serializer(), jsonString)
        }
    }
}
