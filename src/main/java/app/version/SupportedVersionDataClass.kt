/*
 * Serializable custom settings entity that reads the settings field android_min into minVersion as
 * text.
 */
package app.version

import com.sap.cloud.mobile.foundation.settings.policies.CustomSettingsEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportedVersion(
    @SerialName("android_min") val minVersion: String
) : CustomSettingsEntity()
