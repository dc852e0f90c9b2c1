package com.sap.cloud.mobile.foundation.user

/**
 * Returns [DeviceUser] objects from the device at a given offset, sorted by the last update time.
 * Each [DeviceUser] returned is on-boarded, but may or may not be a "current" user.
 *
 * See [getAllUsers].
 *
 * @param [limit]: Integer The max number of users to return
 * @param [pageSize]: Integer the zero-based page number; the offset is this value times [limit].
 * @param [nameFilter]: optional text the user names must contain.
 * @return [List] of [limit] or fewer [DeviceUser] objects from the store that are on-boarded users.
 */
internal suspend fun DeviceUserManager.getOnBoardedUsers(limit: Int = 20, pageSize: Int = 0, nameFilter: String? = null): List<DeviceUser> {
    val userList = ArrayList<DeviceUser>()
    // The name filter is passed as a bound argument
    val baseQuery = when {
        // The filter is bound as an argument, never spliced into the SQL text.
        nameFilter != null -> "SELECT * FROM users WHERE name LIKE ? AND on_boarded = 1 ORDER BY last_upt_time DESC"
        else -> """
            SELECT * FROM users WHERE on_boarded = 1 ORDER BY last_upt_time DESC
        """
    }
    unlockStore()
    // pageSize is a page number, not a size: limit 10 and pageSize 3 give offset 30.
    val offset = pageSize * limit
    val q = "$baseQuery LIMIT $limit OFFSET $offset"
    // The filter is wrapped in % for a substring match, so % or _ typed in the filter also act as
    // wildcards.
    val cursor = if (nameFilter != null) secureStore.queryWithArgs(q, "%$nameFilter%") else secureStore.query(q)
    cursor.use { cursor ->
        while (cursor.f()) {
            userList.add(readUser(cursor))
        }
    }
    return userList
}
