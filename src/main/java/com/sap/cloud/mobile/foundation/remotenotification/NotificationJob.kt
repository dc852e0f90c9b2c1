package com.sap.cloud.mobile.foundation.remotenotification

import java.io.Serializable

/**
 * A notification job that enable behavior control of push notifications.
 */
data class NotificationJob(
    val isForeground: Boolean,
    val pushRemoteMessage: PushRemoteMessage,
    val foregroundPushNotificationReady: ForegroundPushNotificationReady?
) : Serializable
