package com.sap.cloud.mobile.foundation.user

/**
 * Looks up the "primary" user of the device.
 */
internal suspend fun DeviceUserManager.primaryUser() {
    TODO()
}
