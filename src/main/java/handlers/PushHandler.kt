package handlers

import com.sap.cloud.mobile.foundation.remotenotification.PushRemoteMessage

/** The app's handler of received push messages; when set, it gets each message instead of the notification listener. */
interface PushHandler {
    fun handleMessage(message: PushRemoteMessage)
}
