/*
 * Holds serializable Play Integrity settings: two flags, both false by default, and an optional
 * cloud project number that is null by default.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import kotlinx.serialization.Serializable

/**
 * Play Integrity policy.
 */
@Serializable
data class PlayIntegrityPolicy(
    val enabled: Boolean = false,
    val requireIntegrity: Boolean = false,
    val cloudProjectNumber: String? = null
) : PolicyBase() {

    /**
     * Renders the policy as JSON through defaultJson.
     */
    override fun toString(): String = defaultJson.encodeToString(serializer(), this)

}
