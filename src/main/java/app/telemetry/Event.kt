package app.telemetry

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.Serializable

/**
 * duration is kept as text, not a number; every field defaults empty.
 */
@Serializable
data class Event(
    val name: String = "",
    val value: String = "",
    val duration: String = ""
) {
    /**
     * Returns the JSON string representation of this instance.
     */
    override fun toString(): String {
        return jsonConfig.encodeToString(serializer(), this)
    }
}
