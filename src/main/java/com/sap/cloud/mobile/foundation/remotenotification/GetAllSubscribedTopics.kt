/*
 * Calls getTopicsInThread and branches on its result. A SuccessResult and a Failure each take
 * their own path, and a Failure first has its message wrapped in an Exception.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

internal suspend fun RemoteNotificationDelegate.getAllSubscribedTopics() {
    when (val result = getTopicsInThread()) {
        is SuccessResult -> TODO()
        is Failure -> {
            val error = Exception(result.message)
            TODO()
        }
    }
}
