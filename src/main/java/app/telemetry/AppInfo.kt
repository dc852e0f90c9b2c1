package app.telemetry

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let callers and the serializer build an instance without any fields.
 */
@Serializable
data class AppInfo(
    val application: String = "",
    val version: String = "",
    val build: String = ""
) {
    /**
     * Returns the JSON string representation of this instance.
     */
    override fun toString(): String {
        return jsonConfig.encodeToString(serializer(), this)
    }
}
