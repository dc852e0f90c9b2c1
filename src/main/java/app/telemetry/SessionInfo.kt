package app.telemetry

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.Serializable

/**
 * Holds only the session id, empty by default when absent.
 */
@Serializable
data class SessionInfo(
    val sessionId: String = ""
) {
    /**
     * Returns the JSON string representation of this instance.
     */
    override fun toString(): String {
        return jsonConfig.encodeToString(serializer(), this)
    }
}
