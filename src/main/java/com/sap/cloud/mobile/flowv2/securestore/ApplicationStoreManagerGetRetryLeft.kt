package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.user.DeviceUser

/**
 * Read the passcode retry left from security store
 *
 * @param user The device user for getting retry left
 * @return The passcode retry left stored in sqlite store
 */
internal suspend fun ApplicationStoreManager.retryLeftOf(user: DeviceUser): Int? {
    // -1 means no retry count recorded, as written on creation, so it returns null.
    return findUser(user)?.passCodeRetryLeft?.takeIf { it != -1 }
}
