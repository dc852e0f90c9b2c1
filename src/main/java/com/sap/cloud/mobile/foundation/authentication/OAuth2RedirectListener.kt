/*
 * Watches the URLs the web view loads for the configured redirect URI and returns either the
 * authorization code or an OAuth2Exception. It does so through one-element arrays shared with
 * OAuth2WebViewAuthenticator.authenticate. On a match it sets finished and calls restartWebView.
 * onDismiss releases the latch that authenticate waits on, so the arrays must be filled before the
 * view is dismissed.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.net.Uri
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CountDownLatch

/*
*  URL Callback that handles the URL containing the redirect_uri
 */
internal class OAuth2RedirectListener : UrlCallback {
    private lateinit var authenticator: OAuth2WebViewAuthenticator
    private lateinit var codeHolder: Array<String?>
    private lateinit var errorHolder: Array<OAuth2Exception?>
    private lateinit var latch: CountDownLatch
    internal var finished = false

    constructor(
        authenticator: OAuth2WebViewAuthenticator,
        codeHolder: Array<String?>,
        errorHolder: Array<OAuth2Exception?>,
        latch: CountDownLatch,
    ) {
        this.authenticator = authenticator
        this.codeHolder = codeHolder
        this.errorHolder = errorHolder
        this.latch = latch
    }

    override fun shouldHandleUrl(uri: Uri): Boolean {
        val redirectUri = authenticator.clientConfig.user.lowercase(Locale.ROOT)
        val url = uri.toString().lowercase(Locale.ROOT)
        if (url.startsWith("$redirectUri?") || url.startsWith("$redirectUri/?")) {
            AbstractOAuth2Client.LOG.info("OAuth2 redirect URI found")
            codeHolder[0] = uri.getQueryParameter("code")
            // A code takes precedence, and the error parameter is checked only when no code is
            // present.
            if (codeHolder[0] != null) {
                finished = true
                OAuth2WebViewAuthenticator.restartWebView(authenticator)
            } else {
                val errorParam = uri.getQueryParameter("error")
                // check if it's an OAuth error redirect
                if (errorParam != null) {
                    AbstractOAuth2Client.LOG.debug("Authorization failed with error $errorParam")
                    val errorDescription = uri.getQueryParameter("error_description")
                    val errorUri = uri.getQueryParameter("error_uri")
                    val errorState = uri.getQueryParameter("state")
                    // A redirect with neither code nor error leaves finished false, so the URL is
                    // not reported as handled.
                    errorHolder[0] = OAuth2Exception(errorParam)
                    finished = true
                    OAuth2WebViewAuthenticator.restartWebView(authenticator)
                }
            }
        }
        // finished never resets, so once set, every later URL also reports as handled.
        return finished
    }

    override fun onUrlLoaded(uri: Uri) {
        val activity = AppLifecycleCallbackHandler.getInstance().getCurrentActivity()
        if (activity != null) {
            // Runs on the main thread in a fresh MainScope and is skipped when no activity is in
            // the foreground.
            MainScope().launch { handleNavigationStart(activity, uri, this@OAuth2RedirectListener, authenticator) }
        }
    }

    override fun onDismiss() {
        // The latch was created with a count of 1, so the first dismissal lets authenticate
        // continue and read the holders.
        latch.countDown()
    }
}
