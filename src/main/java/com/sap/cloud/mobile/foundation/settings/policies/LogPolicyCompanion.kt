/*
 * Returns LogPolicySerializer as the KSerializer used for LogPolicy.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer

class LogPolicyCompanion {
    fun serializer(): KSerializer<LogPolicy> {
        return LogPolicySerializer
    }
}
