package com.sap.cloud.mobile.foundation.user

/**
 * Returns [DeviceUser] objects from the device store, sorted by current user first and then by the
 * last update time.
 *
 * @param page zero-based page number requested; 20 users per page.
 * @return List of 20 or fewer [DeviceUser] objects from the store.
 */
internal suspend fun DeviceUserManager.getAllUsers(page: Int = 0): List<DeviceUser> {
    val userList = ArrayList<DeviceUser>()
    unlockStore()
    // 20 users per page, so page 2 gives offset 40, i.e. rows 41 to 60.
    val num = 20
    val offset = page * num
    // current DESC puts the row with current = 1 ahead of all others.
    val q = "SELECT * FROM users ORDER BY current DESC, last_upt_time DESC LIMIT $num OFFSET $offset"
    secureStore.query(q).use { cursor ->
        while (cursor.f()) {
            userList.add(readUser(cursor))
        }
    }
    return userList
}
