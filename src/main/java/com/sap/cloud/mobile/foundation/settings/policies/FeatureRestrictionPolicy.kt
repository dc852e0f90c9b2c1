/*
 * Holds a serializable feature restriction policy: an unrestricted flag plus lists of restricted
 * features and exceptions, checked for consistency on construction and rendered as JSON by
 * toString.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import kotlinx.serialization.Serializable

/**
 * Feature restriction policy.
 */
@Serializable
data class FeatureRestrictionPolicy(
    val unrestricted: Boolean = true,
    val features: MutableList<RestrictedFeature> = mutableListOf<RestrictedFeature>(),
    val exceptions: MutableList<RestrictedFeature> = mutableListOf<RestrictedFeature>()
) : PolicyBase() {

    init {
        // Throws IllegalStateException unless an empty features list goes with unrestricted true;
        // for example, unrestricted false with no features fails.
        check(features.isEmpty() == unrestricted) { "Invalid feature restriction policy." }
    }

    override fun toString(): String = defaultJson.encodeToString(serializer(), this)

}
