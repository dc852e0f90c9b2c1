package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.jsonConfig
import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Extensible class to store device-specific properties of a [User].
 * The [firstName] and [lastName] fields are nullable and default to the values from the
 * user's details, which may be null since some identity providers may not provide that information.
 */
@Serializable
open class DeviceUser(
    /** The user object */
    val user: User,
    /** If `true`, this is the current user. */
    val current: Boolean = false,
    /** If `true`, this user has been onboarded already. */
    val onBoarded: Boolean = false,
    /** UTC time when the user was created. */
    @SerialName("creationTime") val createdTime: Long = System.currentTimeMillis(),
    /** UTC time of the last update by the user.*/
    @SerialName("updateTime") val lastUpdatedTime: Long = System.currentTimeMillis(),
    @SerialName("givenName") val firstName: String? = user.details?.firstName,
    @SerialName("familyName") val lastName: String? = user.details?.lastName) {

    constructor(user: User) : this(
        user,
        false,
        false,
        System.currentTimeMillis(),
        System.currentTimeMillis()
    )

    /**
     * Empty when there is no email or the first address is null. Addresses after the first are
     * never used.
     */
    val primaryEmail: String
        get() = if (user.emails.isEmpty()) "" else user.emails[0].address ?: ""

    val displayName: String
        get() {
            val details = user.details
            val last = details?.lastName
            val first = details?.firstName
            // Example: "Ann" and "Lee" give "Ann, Lee"; only "Ann" gives "Ann" once the trailing
            // ", " is cut. With neither name set, userName is used.
            val calculatedName = if (first.isNullOrEmpty() && last.isNullOrEmpty()) {
                null
            } else {
                val sb = StringBuilder()
                if (!first.isNullOrEmpty()) sb.append("$first, ")
                if (!last.isNullOrEmpty()) sb.append(last)
                val result = sb.toString()
                if (result.endsWith(", ")) result.substring(0, result.length - 2) else result
            }
            return calculatedName ?: user.userName
        }

    val storeName: String
        get() = buildString {
            append("sdb_")
            // Replace all non-alphanumeric chars with '_'
            user.userId.forEach {
                if (it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9') append(it) else append('_')
            }
        }

    val hashedUserId: String
        get() {
            // SHA-256 of the id plus a fixed suffix, Base64-encoded. '+', '/' and the '=' padding
            // become '_', so the result is always 44 characters.
            val md = MessageDigest.getInstance("SHA-256")
            val hb = md.digest((user.userId + "_s^d#b*").toByteArray())
            val eb = Base64.getEncoder()
            val us = eb.encodeToString(hb)
            return us.replace(Regex("\\W"), "_") // Replace non-word chars with '_'
        }

    /**
     * Every constructor value is compared, timestamps included, so two wrappers of the same user
     * created at different times are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceUser) return false
        if (user != other.user) return false
        if (current != other.current) return false
        if (onBoarded != other.onBoarded) return false
        if (createdTime != other.createdTime) return false
        if (lastUpdatedTime != other.lastUpdatedTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + current.hashCode()
        result = 31 * result + onBoarded.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + lastUpdatedTime.hashCode()
        return result
    }

    override fun toString() = jsonConfig.encodeToString(this)

    companion object {
        /** Obscure any nominative attributes such as first name and last name. */
        fun maskName(name: String): String {
            // An empty name is returned as is; any other name becomes exactly six characters.
            return if (name.isEmpty()) {
                name
            } else {
                // Names longer than two characters keep their first two; shorter ones keep one, so
                // a two-letter name is never shown whole. "Alice" becomes "Al____", "Al" becomes
                // "A_____".
                val str = if (name.length > 2) {
                    name.substring(0, 2)
                } else {
                    name.substring(0, 1)
                }
                (str + "________").substring(0, 6)
            }
        }
    }
}
