/*
 * Drives a blocking OTP sign-in in a web view. authenticate runs on a worker thread, registers
 * itself as the single OtpResponseActivity listener, starts a WebViewActivity, then waits on the
 * companion lock until done is set. OtpUrlHandler sets completed and calls closeWebView when the
 * finish URL appears, and its onDismiss sets done and notifies the lock. handleOtpResult reloads
 * the web view with the passcode and username from a result URI, or closes it when no passcode is
 * present. config is lateinit and must be set before authenticate.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.content.Intent
import android.net.Uri
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils.Companion.getActivityTracker
import com.sap.cloud.mobile.foundation.mobileservices.AuthFailureEvent
import com.sap.cloud.mobile.foundation.mobileservices.AuthSuccessEvent
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import java.io.IOException
import org.slf4j.LoggerFactory

/**
 * Implements our OTP webview flow, for Android apps.
 */
internal class OtpWebViewProcessor {
    companion object {
        val logger = LoggerFactory.getLogger(OtpWebViewProcessor::class.java)
        val lock = Object()
    }

    /** The configuration containing our OTP webview URL. */
    lateinit var config: KeyValuePair

    /** When set to true, the OTP webview flow is done. */
    var done = false

    /** Set to true when the WebView activity is closed. */
    @Volatile
    private var closed = false

    /** Runs the OTP webview flow and waits until it is done. */
    fun authenticate() {
        AuthUtils.assertWorkerThread()

        logger.info("OtpWebViewProcessor authenticate")

        // Reset so that a processor reused for another run does not skip the wait loop below.
        done = false

        val activity = getActivityTracker().getCurrentActivity()
        // Fails fast with IOException instead of waiting for a UI that could never appear.
        if (activity == null || !getActivityTracker().hasStartedActivity()) {
            logger.warn("Foreground activity is not available; Cannot show UI to authenticate.")
            throw IOException("No foreground activity to show UI")
        }

        val urlHandler = OtpUrlHandler(this)

        synchronized(lock) {
            // Lock order is the companion lock, then OtpResponseActivity.lock. Only one listener
            // may be registered at a time, so an overlapping call fails with
            // IllegalStateException.
            synchronized(OtpResponseActivity.lock) {
                if (OtpResponseActivity.listener != null) {
                    throw IllegalStateException("registerOtpResultListener called when a listener was already registered.")
                }
                OtpResponseActivity.listener = this
            }

            // A previous run leaves closed true; resetting it lets closeWebView act again for this
            // run.
            closed = false

            val endpoint = Uri.parse(config.value).buildUpon()
                    .appendQueryParameter("redirecttooriginalurl", "false").build().toString()

            val intent = WebViewActivity.createIntent(activity, endpoint, urlHandler)
            activity.startActivity(intent)

            try {
                // The loop guards against spurious wakeups, and lock.wait releases the lock so
                // onDismiss can enter and notify.
                while (!done) {
                    lock.wait()
                }
            } catch (e: InterruptedException) {
                logger.error("Interrupted while waiting for WebView: ${e.message}", e)
                // Restores the interrupt status that wait cleared before converting the interrupt
                // to an IOException.
                Thread.currentThread().interrupt()
                throw IOException("Interrupted while waiting for WebView", e)
            } finally {
                // Runs on every exit, including an interrupt, so the web view is closed and the
                // listener slot is freed. If the handler already closed the view, closeWebView
                // only logs.
                closeWebView()
                synchronized(OtpResponseActivity.lock) {
                    OtpResponseActivity.listener = null
                }
            }
        }
        // done alone does not mean success: a dismissal without the finish URL leaves completed
        // false and is reported as cancellation.
        if (!urlHandler.completed) {
            logger.error("OTP webview flow cancelled")
            throw IOException("OTP webview flow cancelled")
        }
    }

    /** Closes the WebView that's currently active. */
    fun closeWebView() {
        // The closed flag makes repeated calls, such as from the handler and then from the finally
        // block, take effect once per run.
        if (!closed) {
            closed = true
            // Lazily create the tracker and register it for auth events
            synchronized(ActivityLifecycleTracker.lock) {
                if (ActivityLifecycleTracker.instance == null) {
                    val tracker = ActivityLifecycleTracker()
                    EventDispatcher.listeners.add { event ->
                        if (event is AuthSuccessEvent || event is AuthFailureEvent) {
                            tracker.authEventReceived = true
                        }
                    }
                    ActivityLifecycleTracker.instance = tracker
                }
            }
            val activity = ActivityLifecycleTracker.instance!!.getCurrentActivity()
            if (activity != null) {
                if (activity is WebViewActivity) {
                    val wva = activity as WebViewActivity
                    val webView = wva.webView
                    webView?.apply {
                        stopLoading()
                        destroy()
                    }
                }
                val intent = Intent(activity, WebViewActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings the existing WebViewActivity back to the top
                // and removes activities above it, instead of stacking a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            } else {
                logger.warn("Foreground activity is not available.")
            }
        } else {
            logger.info("WebView is already closed.")
        }
    }

    /** Handles OTP result received from the web view */
    fun handleOtpResult(finishUri: Uri) {
        // Lazily create the tracker and register it for auth events
        synchronized(ActivityLifecycleTracker.lock) {
            if (ActivityLifecycleTracker.instance == null) {
                val tracker = ActivityLifecycleTracker()
                EventDispatcher.listeners.add { event ->
                    if (event is AuthSuccessEvent || event is AuthFailureEvent) {
                        tracker.authEventReceived = true
                    }
                }
                ActivityLifecycleTracker.instance = tracker
            }
        }
        val activity = ActivityLifecycleTracker.instance!!.getCurrentActivity()
        if (activity != null) {
            val username = finishUri.getQueryParameter("username_paramvalue")
            val passcode = finishUri.getQueryParameter("passcode_paramvalue")
            // Without a passcode there is nothing to submit, so the flow is closed instead.
            // Example: a finish URI with username_paramvalue=u and passcode_paramvalue=123 yields
            // the config value plus ?passcode=123&redirecttooriginalurl=false&username=u.
            if (passcode != null) {
                val builder = Uri.parse(config.value).buildUpon()
                    .appendQueryParameter("passcode", passcode)
                    .appendQueryParameter("redirecttooriginalurl", "false")
                if (username != null) {
                    builder.appendQueryParameter("username", username)
                }
                val endpoint = builder.build().toString()
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The url extra carries the new endpoint to the WebViewActivity that these flags
                // bring to the top.
                intent.putExtra("url", endpoint)
                activity.startActivity(intent)
            } else {
                logger.error("passcode_paramvalue was null on OTP result.  Cancelling Authentication.")
                closeWebView()
            }
        } else {
            logger.error("onOtpResult called when there is no active WebView.")
        }
    }
}
