/*
 * Watches the pages a WebView loads during SAML sign-in. When a loaded URL canonicalizes to the
 * same string as the configured end URL, it sets the shared completion flag, stops and destroys
 * the web view, and brings WebViewActivity back to the top. Dismissal counts down the latch the
 * processor waits on.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.content.Intent
import android.net.Uri
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.CountDownLatch

internal class SamlWebViewCallback(private val processor: SamlWebViewProcessor, private val samlCompleted: BooleanArray, private val latch: CountDownLatch) : UrlCallback {

    private var endUrlDetected: Boolean = false

    /**
     * Stays false until the end URL is seen, then answers true for every later URL.
     */
    override fun shouldHandleUrl(url: Uri?): Boolean = endUrlDetected

    override fun onUrlLoaded(url: Uri?) {
        if (url == null) {
            return
        }
        val loadedUrl = url.toString().toHttpUrlOrNull()
        val endUrl = processor.config.second.toHttpUrlOrNull()
        // URLs that are not http(s) can never be the end URL
        if (loadedUrl != null && endUrl != null && with(processor) { loadedUrl.canonicalUrl() == endUrl.canonicalUrl() }) {
            SamlWebViewProcessor.log.info("SAML end URL detected")
            samlCompleted[0] = true
            endUrlDetected = true
            val activity = AppLifecycleCallbackHandler.getInstance().getCurrentActivity()
            if (activity != null) {
                if (activity is WebViewActivity) {
                    activity.webView?.stopLoading()
                    activity.webView?.destroy()
                }
                val intent = Intent(activity, WebViewActivity::class.java)
                // SINGLE_TOP with CLEAR_TOP clears the activities above an existing
                // WebViewActivity and hands it this intent instead of starting a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
            } else {
                SamlWebViewProcessor.log.warn("Foreground activity is not available.")
            }
        }
    }

    override fun onDismiss() {
        latch.countDown()
    }
}
