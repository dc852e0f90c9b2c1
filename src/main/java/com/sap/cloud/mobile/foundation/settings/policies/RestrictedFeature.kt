/*
 * Describes one restricted feature by domain, feature, action, resource and target. It is the
 * element type of both lists in FeatureRestrictionPolicy, and it is not a PolicyBase.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import kotlinx.serialization.Serializable

/**
 * Restricted feature definition.
 */
@Serializable
data class RestrictedFeature(
    val domain: String,
    val feature: String,
    val action: String,
    val resource: String,
    val target: String,
    val condition: String = "",
    val match: String = "*",
    val note: String? = ""
) {

    /**
     * Renders the entry as JSON through defaultJson.
     */
    override fun toString(): String = defaultJson.encodeToString(serializer(), this)

}
