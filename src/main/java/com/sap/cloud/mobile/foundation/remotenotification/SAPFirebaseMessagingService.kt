/*
 * Firebase messaging service that turns incoming FCM messages into PushRemoteMessage objects and
 * hands them to the registered push service. A new token triggers FirebasePushService.onReady only
 * while the user is authenticated. For each message the data map is copied, and title and body
 * come from the FCM notification part or else from data keys. A received status is reported to the
 * server when a notification ID is present, and handle passes the message to a PushSender after
 * stamping it with an ID.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import dispatch.PushSender
import handlers.PushHandler
import org.slf4j.LoggerFactory
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Messaging service extension for Firebase.
 */
class SAPFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        val logger = LoggerFactory.getLogger(SAPFirebaseMessagingService::class.java)
    }

    override fun onNewToken(token: String) {
        logger.debug("PushService token received")
        val isAuthenticated = EventDispatcher.authenticated
        // Empty tokens, or tokens arriving before authentication, are only logged here.
        if (token.isNotEmpty() && isAuthenticated) {
            SDKInitializer.getService<FirebasePushService>()?.onReady()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val pushRemoteMessage = PushRemoteMessage()
        logger.debug("From: ${remoteMessage.from}")

        // Get the payload.
        val notificationId = remoteMessage.data["mobileservices"+".notificationId"]

        pushRemoteMessage.notificationId = notificationId
        val userInfo = HashMap<String, String>()
        for (key in remoteMessage.data.keys) {
            // Keys come from the same map, so each lookup returns the value stored under that key.
            userInfo[key] = remoteMessage.data[key]!!
        }
        pushRemoteMessage.data = userInfo

        // Check if the notification received is a standard FCM notification
        remoteMessage.notification?.let { fcmNotification ->
            if (fcmNotification.title != null) {
                pushRemoteMessage.title = fcmNotification.title
            }
            pushRemoteMessage.body = fcmNotification.body
        }

        if (notificationId != null && notificationId.length > 0) {
            SDKInitializer.getService<FirebasePushService>()?.let { pushService ->
                val status = PushRemoteMessage.NotificationStatus.RECEIVED
                pushService.client?.let { core ->
                    val statusName = status.name.lowercase(Locale.ENGLISH)
                    val listener = NotificationStatusListener()
                    val delegate = core.delegate
                    if (delegate == null) {
                        core.logger.error("RemoteNotificationClient init failed")
                    } else {
                        // The status call runs on the IO dispatcher, so onMessageReceived does not
                        // wait for it.
                        CoroutineScope(Dispatchers.IO).launch {
                            delegate.updateNotificationStatus(notificationId, statusName, listener)
                        }
                    }
                }
            }
        }

        // Data keys "title" and "alert" fill in whatever the FCM notification part left null.
        if (pushRemoteMessage.title == null) {
            pushRemoteMessage.title = remoteMessage.data.get("title")
        }
        if (pushRemoteMessage.body == null) {
            pushRemoteMessage.body = remoteMessage.data.get("alert")
        }

        handle( pushRemoteMessage)
    }

    private fun handle(message: PushRemoteMessage) {
        val logger = NotificationTrampolineHelper.logger
        val pushService = SDKInitializer.getService<BasePushService>()

        when {
            pushService == null -> {
                logger.warn("The client did not set PushService")
            }
            // When the listener flag is not set, the message is dropped with a warning.
            !pushService.listenerSet -> {
                logger.warn("The client did not set the callback listener to handle the push message")
            }
            else -> {
                // Get the message handler to see if it is configured
                val handler: PushHandler? = pushService.messageHandler
                // When neither a notification listener nor a message handler is set, handling
                // stops with a NullPointerException.
                if(pushService.notificationListener == null && handler == null) {
                    throw NullPointerException()
                }

                val numberHasMaxValue = Int.MAX_VALUE
                val sender =  PushSender(pushService)
                message.status = PushRemoteMessage.NotificationStatus.RECEIVED
                sender.message = message
                // The remainder keeps the stamp inside Int range: 2,147,483,650 ms gives
                // 2,147,483,650 % 2,147,483,647 = 3.
                val stamp = (System.currentTimeMillis() % numberHasMaxValue).toInt()
                sender.message?.messageId = stamp
                if (handler != null) {
                    sender.send(message = sender.message)
                } else {
                    sender.send(message = message)
                }
            }
        }
    }

}
