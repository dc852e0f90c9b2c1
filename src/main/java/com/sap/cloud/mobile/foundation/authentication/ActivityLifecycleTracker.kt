/*
 * Tracks the app's activities through Android lifecycle callbacks. It records which activity was
 * last started or resumed and how many are started, and it runs two ten-minute timers that clear
 * or set a session-expired flag. Every callback and timer task takes the companion's shared lock,
 * since timer tasks run on their own threads. A pause cancels the startup timer and starts the
 * expiry timer, and a resume cancels the expiry timer. The expiry task writes to the companion's
 * instance, so it has an effect only once that field is set.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.OnActivityResumedNotice
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Guards every mutable field below and is also taken by the timer tasks, which run on
         * Timer threads rather than the main thread.
         */
        val lock = Any()
        /**
         * Read by SessionTimerTask to flag expiry; while it is null, that task changes nothing.
         */
        var instance: ActivityLifecycleTracker? = null
    }

    /**
     * Held weakly so a finished activity can be collected; getCurrentActivity then returns null.
     */
    private var currentActivity: WeakReference<Activity?>? = null
    /**
     * Started minus stopped activities; e.g. A started, B started, A stopped leaves 1, so the app
     * still counts as in the foreground.
     */
    private var activeCount = 0

    private var startupTimer: Timer? = null
    private var pauseTimer: Timer? = null

    private var sessionExpired = false

    /** Set once a sign-in succeeded or failed after this tracker was made (the OTP flow's listener sets it). */
    @Volatile
    var authEventReceived = false

    fun getCurrentActivity(): Activity? {
        synchronized(lock) {
            return currentActivity?.get()
        }
    }

    /** The same as [getCurrentActivity]. */
    fun currentActivity(): Activity? = getCurrentActivity()

    /** Whether an activity of the app is started (visible), the same as [hasStartedActivity]. */
    fun isInForeground(): Boolean = hasStartedActivity()

    fun hasStartedActivity(): Boolean {
        synchronized(lock) {
            return activeCount > 0
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(lock) {
            // Only the first creation since the last pause schedules the startup timer; later
            // creations leave the running one alone.
            if (startupTimer == null) {
                startupTimer = Timer().apply {
                    // 10 minutes
                    schedule(timerTask { startupTimerCB() }, 600000L)
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        synchronized(lock) {
            ++activeCount
            currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        synchronized(lock) {
            EventDispatcher.dispatch(OnActivityResumedNotice(activity))
            currentActivity = WeakReference(activity)
            // Resuming within ten minutes of a pause cancels the pending expiry task, so the
            // session is not marked expired.
            pauseTimer?.let { it.cancel(); pauseTimer = null }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        synchronized(lock) {
            startupTimer?.let { it.cancel(); startupTimer = null }
            // Only the first pause since the last resume starts the countdown, so repeated pauses
            // do not push expiry back.
            pauseTimer ?: run {
                pauseTimer = Timer().apply {
                    // 10 minutes
                    schedule(SessionTimerTask(), 600000L)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        synchronized(lock) {
            --activeCount
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    private fun startupTimerCB() {
        synchronized(lock) {
            sessionExpired = false
        }
    }

    class SessionTimerTask : TimerTask() {
        override fun run() {
            synchronized(lock) {
                instance?.sessionExpired = true
            }
        }
    }
}
