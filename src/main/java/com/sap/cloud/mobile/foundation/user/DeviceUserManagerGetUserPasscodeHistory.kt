package com.sap.cloud.mobile.foundation.user

/**
 * Get user's passcode history
 * @param userId The id of the [DeviceUser] passcode history to be fetched
 * @param count The number of passwords in the history
 */
internal suspend fun DeviceUserManager.getUserPasscodeHistory(userId: String, count: Int): List<String> {
    val passcodeHistoryList = ArrayList<String>()
    // A non-positive count returns an empty list without unlocking or querying the store.
    if (count <= 0) return passcodeHistoryList.toList()
    unlockStore()
    // Newest first, capped at count rows. count is an Int, so inlining it cannot change the query
    // shape.
    val q = """
                SELECT pass_hash FROM tbl_user_his WHERE user_id = ? ORDER BY crt_time DESC LIMIT $count
            """.trimIndent()
    secureStore.queryWithArgs(q, userId).use { cursor ->
        while (cursor.f()) {
            val passwd = cursor.e("pass_hash")
            // Null hashes are skipped, so the list may be shorter than count.
            if (passwd != null) passcodeHistoryList.add(passwd)
        }
    }
    return passcodeHistoryList.toList()
}
