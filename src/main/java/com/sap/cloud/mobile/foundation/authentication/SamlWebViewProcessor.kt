/*
 * Runs a blocking SAML sign-in on a worker thread. It installs its certificate handler as the
 * shared manager, opens WebViewActivity at config.first, and waits on a latch that the callback
 * counts down when the view is dismissed. The sign-in succeeds only if the callback saw the end
 * URL, config.second, before dismissal. Otherwise, or if the wait is interrupted, it throws
 * IOException. canonicalUrl lets the callback match URLs that differ only by an explicit default
 * port.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.net.Uri
import com.sap.cloud.mobile.foundation.authentication.AuthUtils.assertWorkerThread
import com.sap.cloud.mobile.foundation.authentication.AuthUtils.manager
import okhttp3.HttpUrl
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException
import java.util.concurrent.CountDownLatch

internal class SamlWebViewProcessor(val config: StringPair, private val certificateHandler: CertificateRequestHandler) : SamlSessionHandler {

    override fun authenticate() {
        log.info("SamlWebViewProcessor authenticate")
        assertWorkerThread()

        val samlCompletedLatch = CountDownLatch(1)
        // A one-element array, so the callback can write the result and this method can read it
        // once the latch opens.
        val samlCompleted = booleanArrayOf(false)
        val activity = appLifecycleHandler().currentActivity
        if (activity == null || !appLifecycleHandler().hasStartedActivity) {
            log.warn("Foreground activity is not available; Cannot show UI to authenticate.")
            throw IOException("No foreground activity to show UI")
        }

        // Set before the activity starts, so client-certificate requests during sign-in reach
        // certificateHandler. The finally block clears it whatever the outcome.
        manager = certificateHandler
        activity.startActivity(WebViewActivity.createIntent(activity, config.first, SamlWebViewCallback(this, samlCompleted, samlCompletedLatch)))
        try {
            samlCompletedLatch.await()
        } catch (e: InterruptedException) {
            log.error("Interrupted while waiting for WebView: ${e.message}", e)
            // await cleared the interrupt flag, so it is restored here for callers further up to
            // see.
            Thread.currentThread().interrupt()
            throw IOException("Interrupted while waiting for WebView", e)
        } finally {
            manager = null
        }
        // Reached only after the latch opened through dismissal. A dismissal without the end URL
        // is treated as cancellation.
        if (!samlCompleted[0]) {
            log.debug("SAML webview flow cancelled")
            throw IOException("SAML webview flow cancelled")
        }
    }

    // Rebuilds the URL from scheme, host, non-default port, path segments and query parameters so that equivalent URLs compare equal
    internal fun HttpUrl.canonicalUrl(): String = Uri.parse("$scheme://$host${if (port != HttpUrl.defaultPort(scheme)) ":$port" else ""}").buildUpon().apply {
        this@canonicalUrl.pathSegments.forEach { appendPath(it) }
        // For a parameter name that appears more than once, queryParameter returns only its first
        // value, so only that value is kept.
        queryParameterNames.forEach {
            appendQueryParameter(it, queryParameter(it))
        }
    }.toString()

    companion object {
        internal val log: Logger = LoggerFactory.getLogger(SamlWebViewProcessor::class.java)
    }
}

/** The app's activity tracker, as the SAML sign-in reads it: the foreground activity and whether one is started. */
private fun appLifecycleHandler() = object {
    val currentActivity: android.app.Activity? get() = AppLifecycleCallbackHandler.getInstance().getCurrentActivity()
    val hasStartedActivity: Boolean get() = AppLifecycleCallbackHandler.getInstance().hasStartedActivity()
}
