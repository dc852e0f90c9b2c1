package app.telemetry

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.Serializable

/**
 * Defaults to an empty SessionInfo and no events, so a bare Session() is valid.
 */
@Serializable
data class Session(
    val sessionInfo: SessionInfo = SessionInfo(),
    val events: List<Event> = emptyList()
) {
    /**
     * Returns the JSON string representation of this instance.
     */
    override fun toString(): String {
        return jsonConfig.encodeToString(serializer(), this)
    }
}
