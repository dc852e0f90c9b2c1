package com.sap.cloud.mobile.foundation.remotenotification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.b and passes listener through to the DELETE call.
 */
internal suspend fun RemoteNotificationDelegate.unregisterDeviceToken(listener: TokenUnregisterListener) =
    withContext(Dispatchers.b) {
        unregisterDeviceTokenInThread(listener)
    }
