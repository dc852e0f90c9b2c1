package com.sap.cloud.mobile.foundation.user

/**
 * Check whether the device has other on-boarded users.
 */
internal suspend fun DeviceUserManager.haveOtherOnBoardedUsers(): Boolean {
    TODO()
}
