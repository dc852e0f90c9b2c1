/*
 * Handles a tapped push notification that the trampoline activity forwards. It looks up the
 * BasePushService through SDKInitializer and copies the notification extras onto the app's launch
 * intent. It then builds a PushRemoteMessage and adds a NotificationJob to the service's pending
 * list, unless a job with the same notification id is already there. The launch intent is not
 * started when three things hold: the app is in the foreground, the service allows foreground
 * pushes, and any ForegroundPushNotificationReady condition is ready. In every other case it is
 * started, if the package has one.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import android.content.Intent
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import org.slf4j.LoggerFactory

abstract class NotificationTrampolineHelper {
    companion object {
        internal val logger = LoggerFactory.getLogger(NotificationTrampolineHelper::class.java)
        /**
         * Set by each handleNotificationIntent call that finds the service; reading it through
         * getPushService before that throws UninitializedPropertyAccessException.
         */
        private lateinit var pushService:BasePushService
        fun getPushService(): BasePushService {
            return pushService;
        }
        fun handleNotificationIntent(activity: NotificationTrampolineActivity, intent: Intent) {
            val application: Any = SDKInitializer.application
            val obj = SDKInitializer.getService(
                BasePushService::class
            )
            // Without a registered push service the intent is ignored and nothing is launched.
            if(obj != null)
            {
                pushService = obj as BasePushService
                val pm = activity.packageManager
                // Null when the package declares no launcher activity; the putExtra calls and the
                // final start are then skipped.
                var launchIntent: Intent? = pm.getLaunchIntentForPackage(activity.packageName);

                val notificationId = intent.getStringExtra("mobileservices.notificationId")
                val alert = intent.getStringExtra("Alert")
                val title = intent.getStringExtra("Title")
                val data = intent.getSerializableExtra("push_notification_data")
                // A condition of any other type becomes null, which the foreground check below
                // treats as ready.
                val cond = intent.getSerializableExtra("push_notification_condition")?.let { it as? ForegroundPushNotificationReady }
                launchIntent?.putExtra("mobileservices.notificationId", notificationId)
                launchIntent?.putExtra("Title", title)
                launchIntent?.putExtra("Alert", alert)
                launchIntent?.putExtra("push_notification_data", data)
                launchIntent?.putExtra("push_notification_condition", cond)

                val remoteMessage = PushRemoteMessage()
                remoteMessage.notificationId = notificationId
                remoteMessage.alert = alert
                remoteMessage.title = title
                if (data != null) {
                    remoteMessage.data = data as HashMap<String, Any>
                }
                val isForeground = BrowserUtils.getActivityTracker().isInForeground()
                //First check already on the list or not
                if (notificationId != null) {
                    // Jobs are keyed by notification id, so a second tap on the same notification
                    // adds nothing, and a message without an id is never queued.
                    val jobs = pushService.pendingNotifications.filter { job: NotificationJob ->
                        notificationId == job.pushRemoteMessage.notificationId
                    }
                    if (jobs.isEmpty()) {
                        val notificationJob = NotificationJob(
                            isForeground,
                            remoteMessage,
                            cond
                        )
                        pushService.pendingNotifications.add(notificationJob)
                    }
                }
                if (isForeground && pushService.canShowForegroundPush() && (cond == null || cond.isReady())) {
                    // Check for duplicates of this message
                    val jobs = pushService.pendingNotifications.filter { job: NotificationJob ->
                        job.pushRemoteMessage.notificationId.equals(remoteMessage.notificationId, false)
                    }
                    if (jobs.isNullOrEmpty())
                    {
                        return
                    }
                    if (jobs.size == 1) {
                        val job = jobs[0]
                    } else {
                        BasePushService.LOG.debug("Duplicate Message Existing")
                    }
                } else {
                    // Reached when the app is in the background, foreground pushes are not
                    // allowed, or the condition is not yet ready.
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent)
                    }
                }
            }

        }
    }
}
