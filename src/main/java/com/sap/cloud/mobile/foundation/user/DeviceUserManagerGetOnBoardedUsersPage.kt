package com.sap.cloud.mobile.foundation.user

/**
 * Returns a page of on-boarded [DeviceUser] objects.
 */
internal suspend fun DeviceUserManager.getOnBoardedUsersPage() {
    TODO()
}
