package com.sap.cloud.mobile.foundation.remotenotification

import java.io.Serializable

/**
 * Defines the condition whether to show a foreground push notification.
 */
interface ForegroundPushNotificationReady : Serializable {
    /**
     * Check if you can show a foreground push notification.
     *
     * @return `true` to display.
     */
    fun isReady(): Boolean
}
