/*
 * Holds one user's id, optional passcode policy, passcode retries left, passcode set time and
 * usage-store name.
 */
package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy

data class ApplicationUser(
    val id: String,
    val policy: PasscodePolicy?,
    val passCodeRetryLeft: Int,
    val passCodeSetTime: Long,
    val usageStoreName: String
)
