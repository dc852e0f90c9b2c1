/*
 * Returns the hand-written RefreshTokenStatusSerializer as the serializer for RefreshTokenStatus.
 */
package com.sap.cloud.mobile.foundation.authentication

import kotlinx.serialization.KSerializer

internal object RefreshTokenStatusCompanion {
    fun serializer(): KSerializer<RefreshTokenStatus> {
        return RefreshTokenStatusSerializer
    }
}
