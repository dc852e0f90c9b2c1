package com.sap.cloud.mobile.foundation.authentication

import android.content.Intent
import com.sap.cloud.mobile.foundation.model.AuthCredentials
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import java.io.IOException
import java.util.concurrent.CountDownLatch

/*
* The client that implements WebView version of OAuth2 flow.
* */
internal class OAuth2WebViewAuthenticator(
    oAuthConfig: OAuthConfig,
    clientConfig: AuthCredentials?,
    val callback: CertificateRequestHandler,
) : AbstractOAuth2Client(
    oAuthConfig,
    clientConfig,
    null,
) {

    override fun authenticate(): OAuth2Token {
        // This function needs to be called from non-UI (worker) thread. We will do a CountDownLatch on that
        // thread to wait for the UI portion of the OAuth flow to complete. If we're doing this from the UI
        // thread, it will interfere with the processing of the events for UI portion of the flow.
        AuthUtils.assertWorkerThread()
        // One-element holders filled by the listener on another thread; latch.await makes those
        // writes visible here.
        val code = arrayOfNulls<String>(1)
        val error = arrayOfNulls<OAuth2Exception>(1)
        val latch = CountDownLatch(1)
        // Built before the activity check, so each attempt carries a fresh verifier that
        // requestToken later sends.
        val authUrl = buildAuthorizationUrl()
        // show webview to authenticate
        val activity = AppLifecycleCallbackHandler.getInstance().getCurrentActivity()
        if (activity == null) {
            LOG.warn("Foreground activity is not available; Cannot show UI to authenticate.")
            throw IOException("No foreground activity to show UI")
        }
        // Set before the WebView starts and cleared in finally on every exit from the wait.
        AuthUtils.manager = callback
        val listener = OAuth2RedirectListener(this, code, error, latch)
        val intent = WebViewActivity.createIntent(activity, authUrl, listener)
        activity.startActivity(intent)
        try {
            latch.await()
        } catch (e: InterruptedException) {
            LOG.error("Interrupted while waiting for WebView: " + e.message, e)
            // Restores the interrupt flag before turning the interrupt into an IOException.
            Thread.currentThread().interrupt()
            throw IOException("Interrupted while waiting for WebView", e)
        } finally {
            AuthUtils.manager = null
        }

        // if we received an error from ID Server
        if (error[0] != null) {
            throw error[0]!!
        }

        // if we didn't get authorization code for some reason
        if (code[0] == null) {
            LOG.debug("Authorization flow canceled by user")
            throw IOException("Authorization flow canceled by user")
        }
        return requestToken(code[0]!!)
    }

    /** Ends the sign-in: the web view is closed, and [authenticate] ends as cancelled unless a code came first. */
    fun finish() = restartWebView(this)

    companion object {
        /**
         * Stops and destroys the current WebView, then brings WebViewActivity to the top;
         * CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of creating another.
         */
        fun restartWebView(authenticator: OAuth2WebViewAuthenticator) {
            val activity = AppLifecycleCallbackHandler.getInstance().getCurrentActivity()
            if (activity != null) {
                if (activity is WebViewActivity) {
                    activity.webView?.let {
                        it.stopLoading()
                        it.destroy()
                    }
                }
                val log = WebViewActivity.log
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            } else {
                LOG.warn("Foreground activity is not available.")
            }
        }
    }
}
