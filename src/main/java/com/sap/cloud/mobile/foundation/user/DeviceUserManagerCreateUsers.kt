package com.sap.cloud.mobile.foundation.user

/**
 * Creates several users in the device store
 */
internal suspend fun DeviceUserManager.createUsers() {
    TODO()
}
