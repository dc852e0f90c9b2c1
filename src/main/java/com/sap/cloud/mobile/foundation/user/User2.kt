package com.sap.cloud.mobile.foundation.user

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * This class represents user information.
 *
 * @property userId  the user ID
 * @property userName the user name
 * @property roles   a list of user roles (optional)
 * @property details  the name details of the user (optional)
 * @property emails a list of email objects (optional)
 * @property extras a JSON object for extra info (optional)
 */
@Serializable
data class User2(
    val userId: String,
    val userName: String,
    val roles: List<String> = emptyList(),
    val details: UserName? = null,
    val emails: List<User.Email> = emptyList(),
    val extras: JsonObject? = null
) {
    /**
     * Logging or printing a User2 emits its JSON form. With default Json settings, fields still at
     * their default values are left out.
     */
    override fun toString(): String {
        return Json.encodeToString(serializer(), this)
    }
}
