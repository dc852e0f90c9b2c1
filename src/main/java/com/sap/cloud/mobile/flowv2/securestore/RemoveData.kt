/*
 * Removes each key listed in StoreKeys from the user's secure store, with one removeValue call per
 * key.
 */
package com.sap.cloud.mobile.flowv2.securestore

import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remove the entries of [StoreKeys.keys] from the user store.
 */
internal suspend fun removeData() {
    val keys = StoreKeys.keys.toTypedArray()
    val userStore = FlowContextRegistry.userStoreManager
    // The removals run on Dispatchers.IO, off the caller's thread.
    withContext(Dispatchers.IO) {
        for (key in keys) {
            userStore.userStore.removeValue(key)
        }
    }
}
