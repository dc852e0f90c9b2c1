/*
 * Serializable device description whose fields all default to empty strings, so JSON missing any
 * key still decodes.
 */
package app.telemetry

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val platform: String = "",
    val osVersion: String = "",
    val deviceModel: String = "",
    val manufacturer: String = ""
) {
    /**
     * Returns the JSON string representation of this instance.
     */
    override fun toString(): String {
        // Encodes through the shared jsonConfig, so logging or string templates emit JSON instead
        // of the data-class form.
        return jsonConfig.encodeToString(serializer(), this)
    }
}
