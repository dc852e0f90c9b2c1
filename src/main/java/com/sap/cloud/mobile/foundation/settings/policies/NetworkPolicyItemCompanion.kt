/*
 * Hands out NetworkPolicyItemSerializer as the KSerializer for NetworkPolicyItem values.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer

class NetworkPolicyItemCompanion {
    fun serializer(): KSerializer<NetworkPolicyItem> {
        return NetworkPolicyItemSerializer
    }
}
