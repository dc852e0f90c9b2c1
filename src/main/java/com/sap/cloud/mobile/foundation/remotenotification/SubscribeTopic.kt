/*
 * Suspending extension that takes a topic and metadata and checks a result against SuccessResult.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

internal suspend fun RemoteNotificationDelegate.subscribeTopic(topic: String, metadata: String) {
    val subscribed = TODO() is SuccessResult<*>
    TODO()
}
