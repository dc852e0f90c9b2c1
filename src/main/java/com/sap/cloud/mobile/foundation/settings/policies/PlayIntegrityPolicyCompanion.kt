/*
 * Exposes PlayIntegrityPolicySerializer as the kotlinx serializer for PlayIntegrityPolicy.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer

public object PlayIntegrityPolicyCompanion {
    public fun serializer(): KSerializer<PlayIntegrityPolicy> = PlayIntegrityPolicySerializer
}
