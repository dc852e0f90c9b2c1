package com.sap.cloud.mobile.foundation.remotenotification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO and passes listener through to the DELETE call.
 */
internal suspend fun RemoteNotificationDelegate.unregisterDeviceToken(listener: TokenUnregisterListener) =
    withContext(Dispatchers.IO) {
        unregisterDeviceTokenInThread(listener)
    }
