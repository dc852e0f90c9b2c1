/*
 * Intercepts URLs loaded in the OTP web view on behalf of an OtpWebViewProcessor. A URL equal to
 * the configured key marks the flow completed and closes the web view. A URL with the
 * authenticator custom scheme is sent to a dedicated launcher activity, or to a store listing when
 * no activity resolves it. Returning true means the URL was consumed. onDismiss sets the
 * processor's done flag and wakes the thread blocked in authenticate, so dismissal is what ends
 * that wait.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.sap.cloud.mobile.foundation.mobileservices.AuthFailureEvent
import com.sap.cloud.mobile.foundation.mobileservices.AuthSuccessEvent
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import java.util.Locale

/**
 * An [UrlCallback] for handling Launch Authenticator and OTP finish redirects from the WebView.
 */
internal class OtpUrlHandler(private val processor: OtpWebViewProcessor) : UrlCallback {

    /** Set to true when the OTP webview flow is completed. */
    var completed = false

    override fun shouldHandleUrl(uri: Uri): Boolean {
        return when {
            // Exact, case-sensitive comparison with the config key; the completed flag set here is
            // what authenticate later checks to tell success from cancellation.
            uri.toString() == processor.config.key -> {
                OtpWebViewProcessor.logger.info("OTP finish URL detected")
                completed = true
                processor.closeWebView()
                true
            }
            // The scheme check is case-insensitive because the whole URL is lowercased before
            // startsWith.
            uri.toString().lowercase(Locale.getDefault()).startsWith("sapauthenticator://") -> {
                OtpWebViewProcessor.logger.info("Checking for SAP Authenticator")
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
                val activity = ActivityLifecycleTracker.instance!!.getCurrentActivity()!!
                val pm: PackageManager = activity.packageManager
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Setting the class name makes the intent explicit, so queryIntentActivities
                    // below returns a match only when that app is installed.
                    setClassName("com.sap.csi.authenticator", "com.sap.csi.authenticator.ui.CustomSchemeLauncherActivity")
                }
                val infos = pm.queryIntentActivities(intent, 0)
                if (infos.isNotEmpty()) {
                    OtpWebViewProcessor.logger.info("Starting SAP Authenticator")
                    activity.startActivity(intent)
                } else {
                    OtpWebViewProcessor.logger.error("SAP Authenticator not found.")
                    val packageToOpen = "com.sap.csi.authenticator"
                    OtpWebViewProcessor.logger.info("Opening Play Store for SAP Authenticator")
                    val playIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("market://details?id=$packageToOpen")
                    }
                    activity.startActivity(playIntent)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Without notifyAll under the shared lock, the thread in authenticate would stay parked in
     * lock.wait even though done is now true.
     */
    override fun onDismiss() {
        processor.done = true
        synchronized(OtpWebViewProcessor.lock) {
            OtpWebViewProcessor.lock.notifyAll()
        }
    }
}
