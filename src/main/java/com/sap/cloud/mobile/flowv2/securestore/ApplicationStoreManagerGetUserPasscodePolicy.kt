package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser

/**
 * Read the passcode policy from security store
 *
 * @param user The device user for getting passcode policy
 * @return The passcode policy stored in security store
 */
internal suspend fun ApplicationStoreManager.readUserPasscodePolicy(user: DeviceUser): PasscodePolicy? {
    // Null when no user is found or the user carries no passcode policy.
    return findUser(user)?.policy
}
