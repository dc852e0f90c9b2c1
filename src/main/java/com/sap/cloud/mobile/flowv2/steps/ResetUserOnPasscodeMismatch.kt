package com.sap.cloud.mobile.flowv2.steps

import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.user.setOnBoarded

/**
 * Mark the current user, if any, as on-boarded again after a passcode mismatch.
 */
internal suspend fun resetUserOnPasscodeMismatch() {
    // Does nothing when no user is current.
    FlowContextRegistry.config.currentUser?.let { FlowContextRegistry.deviceUserManager.setOnBoarded(it) }
}
