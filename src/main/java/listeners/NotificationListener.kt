package listeners

import com.sap.cloud.mobile.foundation.remotenotification.PushRemoteMessage

/** The app's listener of received push messages. */
interface NotificationListener {
    fun onReceive(message: PushRemoteMessage)
}
