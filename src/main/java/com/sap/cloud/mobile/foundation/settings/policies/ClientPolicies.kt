package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The client policies that the mobile services hand out for the application. Every policy is
 * optional, so a missing key leaves that field null.
 */
@Serializable
data class ClientPolicies(
    @SerialName("passwordPolicy") val passcodePolicy: PasscodePolicy? = null,
    val logSettings: LogPolicy? = null,
    @Serializable(with = UsagePolicySerializer::class) val usagePolicy: UsagePolicy? = null,
    val featureVectorPolicies: FeatureRestrictionPolicy? = null,
    @Serializable(with = BlockWipingPolicySerializer::class) val blockWipingPolicy: BlockWipingPolicy? = null,
    val networkPolicy: NetworkPolicy? = null,
    val telemetryUploadKey: String? = null,
    val securityPolicy: SecurityPolicy? = null,
    @Serializable(with = AttestationPolicySerializer::class) val attestationSettings: AttestationPolicy? = null
) {
    override fun toString(): String = defaultJson.encodeToString(serializer(), this)
}
