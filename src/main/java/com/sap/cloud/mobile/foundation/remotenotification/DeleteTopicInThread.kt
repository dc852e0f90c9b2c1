/*
 * Declares a suspending RemoteNotificationDelegate extension that takes no arguments.
 */
package com.sap.cloud.mobile.foundation.remotenotification

internal suspend fun RemoteNotificationDelegate.deleteTopicInThread() {
    TODO()
}
