package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.model.AppConfig

/**
 * Read the application config from security store
 *
 * @return The application config stored in sqlite store
 */
internal suspend fun ApplicationStoreManager.readAppConfig(): AppConfig? {
    openSecureStore()
    // user_type 0 marks the app config row; the last row read is parsed, and no row yields null.
    val sql = """
            SELECT config FROM app_users WHERE user_type = 0
        """
    var config: String? = null
    secureStore.query(sql).use { cursor ->
        while (cursor.f()) {
            config = cursor.e("config")
        }
    }
    return config?.let { AppConfig.createAppConfigFromJsonString(it) }
}
