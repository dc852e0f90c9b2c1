package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.user.DeviceUser

/**
 * Read the passcode set time from Sqlite store
 *
 * @param user The device user for getting passcode set time
 * @return The passcode set time stored in sqlite store
 */
internal suspend fun ApplicationStoreManager.readPasscodeSetTime(user: DeviceUser): Long? {
    // -1 is the unset marker written at user creation, so it becomes null.
    return findUser(user)?.passCodeSetTime?.takeIf { it != -1L }
}
