package app.telemetry

import com.sap.cloud.mobile.foundation.common.jsonConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Telemetry report format for serialization.
 */
@Serializable
@SerialName("com.sap.cloud.mobile.foundation.telemetry.TelemetryReport")
data class TelemetryReport(
    @SerialName("report")
    val name: String = "",

    @SerialName("appInfo")
    val context: AppInfo = AppInfo(),

    @SerialName("deviceInfo")
    val options: DeviceInfo = DeviceInfo(),

    @SerialName("sessions")
    val sessions: List<Session> = emptyList()
) {

    /**
     * Returns the Json string representing this telemetry report object
     *
     * @return the Json string representing this report object
     */
    override fun toString(): String = jsonConfig.encodeToString(serializer(), this)
}
