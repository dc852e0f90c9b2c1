/*
 * Holds a user's given and family names under the JSON keys "givenName" and "familyName", compares
 * them by both values and prints them as JSON.
 */
package com.sap.cloud.mobile.foundation.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * JSON serializable class for [User] name
 */
@Serializable
public class UserName (
    /** The user's first name. */
    @SerialName("givenName") public val firstName: String? = null,
    /** The user's last name. */
    @SerialName("familyName") public val lastName: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserName) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        return true
    }

    /**
     * Combines the two hashes as 31 * first + last, with a null name counting as 0, so equal names
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        return result
    }

    /**
     * Names still at their null default are left out by the default Json, so UserName() prints {}.
     */
    override fun toString() = Json.encodeToString(this)
}
