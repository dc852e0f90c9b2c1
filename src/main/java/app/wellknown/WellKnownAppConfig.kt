package app.wellknown

import com.sap.cloud.mobile.foundation.common.SDKUtils
import kotlinx.serialization.Serializable

@Serializable
data class WellKnownAppConfig(
    val appId: String,
    val appVersion: String,
    val appUrl: String? = null,
    val enabled: Boolean = false,
    val authMethods: List<WellKnownAuth> = emptyList()
) {
    /**
     * Returns the text encoding made by SDKUtils.json, not the generated data-class text.
     */
    override fun toString(): String = SDKUtils.json.encodeToString(serializer(), this)
}
