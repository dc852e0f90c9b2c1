package app.wellknown

import com.sap.cloud.mobile.foundation.common.k_2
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
     * Returns the text encoding made by k_2.a, not the generated data-class text.
     */
    override fun toString(): String = k_2.a.encodeToString(serializer(), this)
}
