/*
 * Base push service that builds the remote notification client, tracks registration state and
 * decides when a received push may be shown in the foreground. init restores or saves the
 * registration parameters and starts push right away when already authenticated; otherwise a
 * ClientPolicyRetrieved state starts it later. Each start ends in the subclass's onReady.
 * canShowForegroundPush requires every foreground condition to pass, and jobs held in
 * pendingNotifications are retried after an activity resumes. shutdown asks the server to drop the
 * device token, runs a PushStopTask, waits on a latch handed to the unregister listener and resets
 * the state so a later start builds a new client.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.sap.cloud.mobile.foundation.authentication.BasicAuthActivity
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.authentication.ChooseCertificateActivity
import com.sap.cloud.mobile.foundation.authentication.OAuth2AuthorizationActivity
import com.sap.cloud.mobile.foundation.authentication.OAuth2RedirectActivity
import com.sap.cloud.mobile.foundation.authentication.OtpResponseActivity
import com.sap.cloud.mobile.foundation.authentication.WebViewActivity
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.ClientPolicyRetrieved
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.OnActivityResumed
import com.sap.cloud.mobile.foundation.mobileservices.ServiceState
import dispatch.PushSender
import handlers.PushHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.NotificationListener
import org.slf4j.LoggerFactory
import notifications.LifecycleObserver
import notifications.NotificationManagerHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

abstract class BasePushService : MobileService() {

    /**
     * Set by startPush even when the client could not be built, and cleared by shutdown. While
     * true, startPush builds no other client, and shutdown only does its work when it is true.
     */
    internal var initialized = false
    /**
     * Checked by SAPFirebaseMessagingService before delivering a message; while false the message
     * is only logged with a warning.
     */
    internal var listenerSet = false
    /**
     * Copy-on-write, so processPendingNotification can remove jobs while it iterates over a
     * snapshot of the list.
     */
    internal val pendingNotifications = CopyOnWriteArrayList<NotificationJob>()
    /**
     * Every condition must report ready for canShowForegroundPush to return true; the init block
     * adds a default one.
     */
    internal val foregroundConditions = ArrayList<ForegroundPushNotificationReady>()

    internal var notificationListener: NotificationListener? = null
    internal var messageHandler: PushHandler? = null

    var config: PushServiceConfig? = null
        private set
    protected var lifecycleObserver: LifecycleObserver? = null
    private var preferences: SharedPreferences? = null
    internal lateinit var notificationChannel: NotificationChannel
    internal lateinit var notificationManager: NotificationManagerHelper

    /**
     * Cleared by startPush, shutdown and RegisterTokenCallback; RegisterTokenCallback only sends a
     * token while it is false.
     */
    internal var registering = false

    companion object {
        @JvmField
        val LOG = LoggerFactory.getLogger(BasePushService::class.java)
        private val VIBRATION_PATTERN = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        private const val PARAMETERS_KEY = "remoteClientParameters"

        /**
         * Kept in the companion, so one set of registration parameters is shared by all instances;
         * init may replace it with the stored copy, and RegisterTokenCallback sends it.
         */
        internal var parameters: RemoteNotificationParameters? = null
    }

    var client: RemoteNotificationClient? = null

    /** The push providers; each has its own device path on the server. */
    enum class PushProvider {
        GOOGLE,
        BAIDU
    }

    init {
        // By default, do not show foreground push when in the flow UI.
        val push = PushProvider.GOOGLE
        // Ready only when an activity is current and its class is none of the listed flow, sign-in
        // or trampoline screens; with no current activity it reports not ready.
        foregroundConditions.add(object : ForegroundPushNotificationReady {
            override fun isReady(): Boolean {
                val flowActivities = listOf(
                    "com.sap.cloud.mobile.flowv2.core.FlowActivity",
                    "com.sap.cloud.mobile.flowv2.core.FlowActivity\$Companion",
                    "com.sap.cloud.mobile.flows.compose.ui.FlowActivity",
                    "com.sap.cloud.mobile.flows.compose.ui.FlowActivity\$Companion",
                    WebViewActivity::class.java.name,
                    BasicAuthActivity::class.java.name,
                    OAuth2RedirectActivity::class.java.name,
                    OtpResponseActivity::class.java.name,
                    OAuth2AuthorizationActivity::class.java.name,
                    ChooseCertificateActivity::class.java.name,
                    NotificationTrampolineActivity::class.java.name
                )
                val activity = BrowserUtils.getActivityTracker().currentActivity()
                return activity != null && !flowActivities.contains(activity.javaClass.name)
            }
        })
    }

    override fun init(application: Application, serviceName: String?) {
        this.application = application
        lifecycleObserver = LifecycleObserver(application)
        // Restore the saved push parameters, or save the current ones
        preferences = application.getSharedPreferences("key.push.parameters.preference", Context.MODE_PRIVATE)
        // Copy taken before the stored value can overwrite parameters, so the else branch saves
        // what was set beforehand.
        val localParameters = parameters
        val prefs = preferences
        if (prefs != null) {
            // A stored JSON string wins over the in-memory parameters; without one, the current
            // parameters are serialized and saved for the next start.
            if (prefs.getString(PARAMETERS_KEY, null) != null) {
                val json = prefs.getString(PARAMETERS_KEY, "")
                parameters = Gson().fromJson(json, RemoteNotificationParameters::class.java)
            } else {
                val gson = Gson()
                val editor = preferences?.edit()
                val json = gson.toJson(localParameters)
                if (editor != null) {
                    editor.putString(PARAMETERS_KEY, json)
                    editor.apply()
                } else {
                    parameters = localParameters
                }
            }
        } else {
            parameters = localParameters
        }

        // When already authenticated, push starts now; otherwise the ClientPolicyRetrieved state
        // in onStateChanged starts it.
        if (EventDispatcher.authenticated) {
            startPush()
        }
    }

    override fun onStateChanged(state: ServiceState) {
        if (state is ClientPolicyRetrieved) {
            startPush()
        } else if (state is OnActivityResumed) {
            // Pending jobs are retried only after an activity resumes, on the main thread 1000 ms
            // later; jobs whose conditions still fail stay in the list.
            if (pendingNotifications.isNotEmpty()) {
                // Process the pending notifications after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    processPendingNotification()
                }, 1000)
            }
        }
    }

    override fun shutdown() {
        if (initialized) {
            // Unregister push from the server side
            val latch = CountDownLatch(1)
            val listener = TokenUnregisterListener(latch)
            client?.let { core ->
                core.delegate?.let { delegate ->
                    CoroutineScope(Dispatchers.IO).launch { delegate.unregisterDeviceToken(listener) }
                } ?: run {
                    core.logger.error("RemoteNotificationClient init failed")
                    listener.onError(Exception("RemoteNotificationClient init failed"))
                }
            } ?: listener.onError(Exception("Failed to remove registration from the server."))
            // PushStopTask runs on its own single thread; shutdown on the executor lets the task
            // finish but accepts no more tasks.
            val stopExecutor = Executors.newSingleThreadExecutor()
            stopExecutor.submit(PushStopTask())
            stopExecutor.shutdown()
            latch.await()
            // Resetting these lets a later startPush build a fresh client.
            client = null
            registering = false
            initialized = false
        }
    }

    internal fun canShowForegroundPush(): Boolean {
        // No conditions means no restriction.
        if (foregroundConditions.isEmpty()) return true
        foregroundConditions.forEach { condition ->
            if (!condition.isReady()) { // If one of the condition is not ready, do not show
                return false
            }
        }
        return true
    }

    /**
     * Hands on the jobs whose condition is ready (or that have none) while foreground pushes can
     * be shown; the others stay pending.
     */
    internal fun processPendingNotification() {
        for (job in pendingNotifications) {
            // A job without its own condition counts as ready: null?.isReady() gives null, and
            // null != false is true. The service-wide conditions must pass as well.
            if (job.foregroundPushNotificationReady?.isReady() != false && canShowForegroundPush()) {
                // Removed before sending so a later pass does not send the same job again.
                pendingNotifications.remove(job)
                PushSender(this).send(job.pushRemoteMessage)
            }
        }
    }

    abstract fun onReady()

    protected fun startPush() {
        if (!initialized) {
            // A failure here is only logged, and client stays null.
            try {
                val provider = PushProvider.GOOGLE
                client = RemoteNotificationClient(
                    HttpClientProvider.getClient(), // may throw exception
                    SettingsProvider.getSettings()
                )
            } catch (ex: Exception) {
                LOG.error("Failed to initialize push feature: ${ex.message}")
            }
            // Set even after a failure, so later calls skip client creation until shutdown clears
            // the flag.
            initialized = true
        }
        registering = false
        // onReady runs on every call, including when the client was built earlier.
        onReady()
    }

}
