package app.telemetry

import com.sap.cloud.mobile.foundation.common.k_2
import com.sap.cloud.mobile.foundation.telemetry.Session
import kotlinx.serialization.Serializable

/**
 * Telemetry report format for serialization.
 */
@Serializable
data class TelemetryReport(
    val name: String = "",
    val context: AppInfo = AppInfo(),
    val options: DeviceInfo = DeviceInfo(),
    val sessions: List<Session> = emptyList()
) {

    /**
     * Returns the Json string representing this telemetry report object
     *
     * @return the Json string representing this report object
     */
    override fun toString(): String = k_2.a.encodeToString(serializer(), this)
}
