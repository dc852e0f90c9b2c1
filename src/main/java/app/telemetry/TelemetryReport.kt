package app.telemetry

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sap.cloud.mobile.foundation.telemetry.TelemetryReport")
class TelemetryReport(
    @SerialName("report")
    val name: String = "",

    @SerialName("appInfo")
    val context: AppInfo = AppInfo(),

    @SerialName("deviceInfo")
    val options: DeviceInfo = DeviceInfo(),

    @SerialName("sessions")
    val sessions: List<@Contextual Any> = listOf()
)
