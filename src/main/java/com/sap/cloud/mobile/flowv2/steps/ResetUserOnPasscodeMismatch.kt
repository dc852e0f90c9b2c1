package com.sap.cloud.mobile.flowv2.steps

import com.sap.cloud.mobile.flowv2.core.FlowSession

/**
 * Mark the current user, if any, as on-boarded again after a passcode mismatch.
 */
internal suspend fun resetUserOnPasscodeMismatch() {
    // Does nothing when no user is current.
    FlowSession.currentUser?.let { FlowSession.deviceUserManager().setOnBoarded(it) }
}
