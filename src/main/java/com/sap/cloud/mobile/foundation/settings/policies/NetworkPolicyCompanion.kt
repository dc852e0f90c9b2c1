/*
 * Returns NetworkPolicySerializer as the KSerializer used for NetworkPolicy.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer

class NetworkPolicyCompanion {
    fun serializer(): KSerializer<NetworkPolicy> {
        return NetworkPolicySerializer
    }
}
