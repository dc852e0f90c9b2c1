package com.sap.cloud.mobile.flowv2.securestore

/**
 * Read the multiple user mode from security store
 *
 * @return The multiple user mode stored in sqlite store
 */
internal suspend fun ApplicationStoreManager.readMultipleUserMode(): Boolean? {
    var mode: Boolean? = null
    openSecureStore()
    // user_type 2 holds the mode as text; only exactly "true" reads as true, and no row gives
    // null.
    val sql = """
            SELECT config FROM app_users WHERE user_type = 2
        """
    secureStore.query(sql).use { cursor ->
        while (cursor.f()) {
            mode = cursor.e("config") == "true"
        }
    }
    return mode
}
