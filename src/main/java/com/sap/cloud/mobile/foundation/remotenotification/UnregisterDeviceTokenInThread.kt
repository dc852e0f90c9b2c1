/*
 * Builds a DELETE request to destinationUrl on Dispatchers.IO and passes it, together with the
 * listener, to handleResponse; unregisterDeviceToken already runs this on the same dispatcher.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

internal suspend fun RemoteNotificationDelegate.unregisterDeviceTokenInThread(listener: TokenUnregisterListener) =
    withContext(Dispatchers.IO) {
        val request = Request.Builder().url(destinationUrl).delete().build()
        handleResponse(request, listener)
    }
