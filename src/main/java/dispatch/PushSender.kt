package dispatch

import com.sap.cloud.mobile.foundation.remotenotification.BasePushService
import com.sap.cloud.mobile.foundation.remotenotification.PushRemoteMessage

/**
 * Hands a received push message to the push service's message handler, or, without one, to its
 * notification listener.
 */
class PushSender(private val service: BasePushService) {
    var message: PushRemoteMessage? = null

    fun send(message: PushRemoteMessage?) {
        if (message == null) return
        val handler = service.messageHandler
        if (handler != null) {
            handler.handleMessage(message)
        } else {
            service.notificationListener?.onReceive(message)
        }
    }
}
