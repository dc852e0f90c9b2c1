/*
 * Holds serializable log policy settings whose defaults leave logging and upload off, with seven
 * as the default for maxEntries.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import kotlinx.serialization.Serializable

/**
 * Log policy.
 */
@Serializable
data class LogPolicy(
    val enabled : Boolean = false,
    val uploadEnabled : Boolean = false,
    val minimumLevel : Int = 0,
    val logLevel : String = "NONE",
    val maxEntries: Int = 7,
    val retentionDays: Int = 0
): PolicyBase() {

    /**
     * Renders the whole policy as JSON through the shared defaultJson encoder.
     */
    override fun toString(): String = defaultJson.encodeToString(serializer(), this)

}
