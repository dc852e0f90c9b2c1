package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import kotlinx.coroutines.sync.withLock

/**
 * Delete the secure store database and reset the encryption key of the app store alias
 */
internal suspend fun ApplicationStoreManager.resetStore() {
    // The database is deleted before the alias key is reset, both under the mutex.
    mutex.withLock {
        secureStore.deleteDatabase(context)
        EncryptionUtil.reset("sap_android_sdk_app_store_alias")
    }
}
