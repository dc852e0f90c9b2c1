package com.sap.cloud.mobile.foundation.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extensible class to store device-specific properties of a [User].
 * The [firstName] and [lastName] fields are nullable and default to the values from the
 * user's details, which may be null since some identity providers may not provide that information.
 */
@Serializable
open class DeviceUser(val user: User,
                      val current: Boolean = false,
                      val onBoarded: Boolean = false,
                      @SerialName("creationTime") val createdTime: Long = System.currentTimeMillis(),
                      @SerialName("updateTime") val lastUpdatedTime: Long = System.currentTimeMillis(),
                      @SerialName("familyName") val firstName: String? = user.details?.firstName,
                      @SerialName("givenName") val lastName: String? = user.details?.lastName) {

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
