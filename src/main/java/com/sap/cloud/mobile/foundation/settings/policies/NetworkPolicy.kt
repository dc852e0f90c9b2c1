/*
 * Every NetworkPolicyItem in this file is (de)serialized with NetworkPolicyItemSerializer; the
 * policy holds an enabled flag and Wi-Fi, cellular, roaming and VPN rules, each defaulting to a
 * fresh item but nullable.
 */
@file:UseSerializers(NetworkPolicyItemSerializer::class)

package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.defaultJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Network policy.
 */
@Serializable
data class NetworkPolicy(
    val enabled: Boolean = false,
    val wifiRule: NetworkPolicyItem? = NetworkPolicyItem(),
    val cellularRule: NetworkPolicyItem? = NetworkPolicyItem(),
    val roamingRule: NetworkPolicyItem? = NetworkPolicyItem(),
    val vpnRule: NetworkPolicyItem? = NetworkPolicyItem()
) : PolicyBase() {

    /**
     * Renders the policy, including its rules, as JSON through defaultJson.
     */
    override fun toString(): String = defaultJson.encodeToString(serializer(), this)

}
