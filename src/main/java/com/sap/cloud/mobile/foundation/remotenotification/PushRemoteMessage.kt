package com.sap.cloud.mobile.foundation.remotenotification

import java.io.Serializable

/**
 * A push message as the push service hands it on: the mobile services' notification id, its
 * title and text, and the data entries it came with.
 */
class PushRemoteMessage : Serializable {
    var notificationId: String? = null
    var title: String? = null
    var body: String? = null
    var alert: String? = null
    var data: Map<String, Any>? = null
    var status: NotificationStatus? = null
    var messageId: Int = 0

    /** The status of a notification that is reported back to the mobile services. */
    enum class NotificationStatus {
        RECEIVED
    }
}
