package com.sap.cloud.mobile.foundation.user

/**
 * Removes all users on a device that are not the "primary" user.
 */
internal suspend fun DeviceUserManager.removeAllUsersExceptPrimary() {
    TODO()
}
