/*
 * Suspending extension that takes a topic and checks a result against SuccessResult.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

internal suspend fun RemoteNotificationDelegate.unsubscribeTopic(topic: String) {
    val unsubscribed = TODO() is SuccessResult<*>
    TODO()
}
