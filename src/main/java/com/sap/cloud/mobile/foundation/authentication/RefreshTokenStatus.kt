package com.sap.cloud.mobile.foundation.authentication

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.Serializable

/**
 * A serializable status of the refresh token; [toString] gives its JSON form.
 */
@Serializable data class RefreshTokenStatus(
        val revoked: Boolean? = false,
        /** The expiration time; -1 when not set. */
        val expiresAt: Long? = -1,
): Any() {
    /**
     * The output comes from the shared jsonConfig, so its settings decide whether defaults like
     * false and -1 appear.
     */
    override fun toString() = jsonConfig.encodeToString(serializer(), this)
}
