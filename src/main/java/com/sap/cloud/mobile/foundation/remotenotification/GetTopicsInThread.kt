/*
 * Returns a ServiceMarker using an empty mutable header map and a BatchRequest(8, false) as the
 * receiver.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import batch.BatchRequest
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker

internal suspend fun RemoteNotificationDelegate.getTopicsInThread(): ServiceMarker {
    val headerMap = mutableMapOf<String, String>()
    return with(BatchRequest(8, false)) {
        TODO()
    }
}
