package com.sap.cloud.mobile.foundation.authentication

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.HandlerThread
import android.os.Messenger
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.TimeoutLockService
import com.sap.cloud.mobile.foundation.model.AuthCredentials
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock

/**
 * An [AbstractOAuth2Client] for OAuth2 web flows.
 *
 * @param oAuthConfig the [OAuthConfig] configuration for this authenticator.
 * @param clientConfig the [AuthCredentials] for the client.
 * @param webOption the [OAuth2WebOption] used to show the authorization page.
 * @constructor Constructs a web-based authenticator for the provided authorization server and settings.
 */
internal class OAuth2WebAuthenticator(oAuthConfig: OAuthConfig, clientConfig: AuthCredentials, webOption: OAuth2WebOption): AbstractOAuth2Client(oAuthConfig, clientConfig, null) {

    // Browsers which may be used to authenticate
    internal var whitelist: BrowserWhitelist = BrowserWhitelist.createDefault()

    // Protect against multiple concurrent authentication over saved token.
    private val lock = ReentrantLock()

    private var webOption: OAuth2WebOption = OAuth2WebOption.CCT

    /**
     * Blocks the calling worker thread until the authorization UI reports back. The instance lock
     * lets only one flow per authenticator run at a time.
     */
    override fun authenticate(): OAuth2Token {
        AuthUtils.assertWorkerThread()

        lock.lock()
        try {
            // The tracker is created once per process. The shared lock stops two first callers
            // from each registering a lifecycle handler.
            synchronized(ActivityLifecycleTracker.lock) {
                if (ActivityLifecycleTracker.instance == null) {
                    val newTracker = ActivityLifecycleTracker()
                    EventDispatcher.eventListeners.add(AppLifecycleCallbackHandler(newTracker))
                    ActivityLifecycleTracker.instance = newTracker
                }
            }
            val tracker = ActivityLifecycleTracker.instance!!

            // Grab activity context (to launch UI)
            val activity = tracker.getCurrentActivity()
            if (activity == null) {
                LOG.warn("Foreground activity is unavailable; Cannot show UI to authenticate.")
                // With no foreground activity there is nothing to launch the UI from, so this
                // fails at once instead of waiting forever on the latch.
                throw IOException("No foreground activity to show UI")
            }

            // Checked before any UI is shown, so a redirect URI the app cannot receive fails here
            // rather than partway through the flow.
            verifyRedirectUrl(clientConfig.getUser(), activity)

            val latch = CountDownLatch(1)
            val urls = arrayOfNulls<Uri?>(1)
            // The result is delivered on this dedicated thread. ResultHandler receives the result
            // slot, the latch and the thread, and urls[0] is read only after the latch opens.
            val authThread = HandlerThread("OAuth2AuthenticationResultHandler")
            authThread.start()
            val messenger = Messenger(ResultHandler(authThread.looper, urls, latch, authThread))

            // Hold the top service lock while the user goes through the flow
            val top = TimeoutLockService.lockTopService()

            // Start an authentication activity then wait for it to complete
            val authUrl = buildAuthorizationUrl()
            val intent = Intent(activity, OAuth2AuthorizationActivity::class.java)
            intent.putExtra("authUrl", authUrl)
            intent.putExtra("messenger", messenger)
            intent.putExtra("browserWhitelist", whitelist)
            intent.putExtra("browserOption", webOption.name)
            activity.startActivity(intent)

            // Wait until the UI has returned a result.
            try {
                // There is no timeout: this returns only when the latch is counted down or the
                // thread is interrupted.
                latch.await()
            } catch (e: InterruptedException) {
                LOG.error("Interrupted while waiting for authentication", e)
                // Restores the interrupt flag so callers still see it. No result will be read, so
                // the handler thread is quit here.
                Thread.currentThread().interrupt()
                authThread.quitSafely()
                throw IOException("Interrupted while waiting for authentication", e)
            } finally {
                // Runs on every path, including interruption, and only releases the top-service
                // lock if lockTopService reported taking it.
                if (top) TimeoutLockService.unlockTopService()
            }

            // The user either canceled the authentication or something went wrong
            if (urls[0] == null) {
                // A null slot means no redirect URI came back.
                LOG.debug("Authorization flow canceled by user")
                throw IOException("Authorization flow canceled by user")
            }

            // Good case: response has 'code'
            val code = urls[0]!!.getQueryParameter("code")
            if (code != null) {
                // The authorization code is exchanged for a token.
                return requestToken(code)
            }

            // Neutral case: response has OAuth2 'error' code and parameters as documented
            // in the OAuth2 spec (Authorization Endpoint Error Response)
            val error = urls[0]!!.getQueryParameter("error")
            if (error == null) {
                LOG.debug("Could not find code or error query parameter")
                throw IOException("Could not find code or error query parameter")
            }

            val errorDescription = urls[0]!!.getQueryParameter("error_description")
            val errorUri = urls[0]!!.getQueryParameter("error_uri")
            val state = urls[0]!!.getQueryParameter("state")
            // Only the error code is carried by the thrown exception.
            LOG.error("Authorization failed with error {}", error)
            throw OAuth2Exception(error)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Static helper functions
     */
    companion object {
        /**
         * Verifies that the given redirect URI is handled by the current application.
         */
        @Throws(IOException::class)
        fun verifyRedirectUrl(redirectUri: String, activity: Activity) {
            // Restrict the lookup to this application's own activities
            val redirectIntent = Intent().apply {
                // setPackage limits resolution to this app's own activities, so another app
                // registering the same scheme does not pass the check.
                setPackage(activity.packageName)
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_BROWSABLE)
                data = Uri.parse(redirectUri)
            }
            val packageManager: PackageManager = activity.packageManager
            val redirectActivities: List<ResolveInfo> = packageManager.queryIntentActivities(redirectIntent, 0)
            if (redirectActivities.isEmpty()) {
                throw IOException("The redirect URL $redirectUri is not handled by the application.  Please check your AndroidManifest.xml.")
            }
        }
    }

    init {
        whitelist = BrowserWhitelist.createDefault()
        this.webOption = webOption
   }
}
