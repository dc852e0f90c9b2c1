/*
 * Defines a user's email address, with value equality and a JSON text form in which the address
 * sits under the key "value".
 */
package com.sap.cloud.mobile.foundation.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * JSON serializable class for user's email address
 */
@Serializable
public class Email (
    /** The email address. */
    @SerialName("value") public val address: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Email) return false
        if (address != other.address) return false
        return true
    }

    override fun hashCode(): Int {
        return address?.hashCode() ?: 0
    }

    /**
     * The default Json leaves out a property still at its default, so Email() prints {} while
     * Email(null) prints {"value":null}.
     */
    override fun toString() = Json.encodeToString(this)
}
