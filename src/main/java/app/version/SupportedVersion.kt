package app.version

import com.sap.cloud.mobile.foundation.settings.policies.CustomSettingsEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The minimum version is read from the JSON key android_min.
 * Equality and hash rest on minVersion alone, so two instances with the same version string
 * compare equal.
 */
@Serializable
class SupportedVersion (@SerialName("android_min") val minVersion: String): CustomSettingsEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedVersion) return false

        if (minVersion != other.minVersion) return false

        return true
    }

    override fun hashCode(): Int {
        return minVersion.hashCode()
    }

    override fun toString(): String {
        return "SupportedVersion(minVersion=$minVersion)"
    }

    companion object
}
