package com.sap.cloud.mobile.foundation.authentication

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.sap.cloud.mobile.foundation.common.CustomTabsConnection
import com.sap.cloud.mobile.foundation.ext.CustomTabsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * An activity which is used to perform OAuth2 authorization against an Identity Provider.
 *
 * This activity starts the authorization flow in [onResume] which either launches a Chrome Custom Tab or redirects to a web browser for the flow.
 * When the flow finishes, this activity receives a new intent containing the redirect URL, which is then forwarded to the [replyMessenger].
 */
public class OAuth2AuthorizationActivity: Activity() {

    private var authStarted: Boolean = false
    private var replyMessenger: Messenger? = null //used for returning the result to the caller

    private var browserWhitelist: BrowserWhitelist? = null
    private var browserDetails: BrowserDetails? = null
    /**
     * This separates the first onResume, which starts the flow, from later ones, which end it.
     */
    private var customTabsLaunched = false
    private var customTabsConnection: CustomTabsConnection? = null

    private var authUrl = ""
    private var webOption = OAuth2WebOption.CCT

    private fun launchInBrowser() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(authUrl))
        intent.putExtra("allow_open_url", true)
        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            log.debug("No Activity found to handle the authorization URL with error: " + anfe.message)
            // send a response back to let the caller know the flow has ended with error
            Message.obtain().apply {
                obj = Uri.Builder().appendQueryParameter("error", "browser_unavailable").build()
            }.apply {
                try {
                    replyMessenger?.send(this)
                } catch (e: RemoteException) {
                    log.error("RemoteException while attempting to report error due to no browser.", e)
                }
            }
            // Finishing here stops a later resume from sending a second, cancellation result.
            finish()
        }
    }

    /**
     * This resumes with the session from the connection, or with null when no activity reference
     * is available to bind from.
     */
    private suspend fun connectToCCTService(browserPackage: String): CustomTabsSession? {
        // bind to the Custom Tabs service of the browser and wait until the connection resumes with a session
        return suspendCoroutine { cont ->
            val connection = CustomTabsConnection(cont, authUrl, null)
            val context = WeakReference<Context>(this@OAuth2AuthorizationActivity).get()?.also {
                connection.appContext = it.applicationContext
                val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
                // Without a package, any app offering the Custom Tabs service may answer the bind.
                if (!TextUtils.isEmpty(browserPackage)) {
                    serviceIntent.setPackage(browserPackage)
                }
                // BIND_WAIVE_PRIORITY keeps this binding from raising the browser process's
                // priority.
                if (!it.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE or Context.BIND_WAIVE_PRIORITY)) {
                    cont.resume(null)
                }
            }
            if (context == null) {
                cont.resume(null)
            }
            // The connection is kept so onDestroy can unbind it.
            customTabsConnection = connection
        }
    }

    /**
     * Save the state of this activity. The state includes whether auth flow was already started, the authorization URL
     * and the [Messenger] instance for conveying the result to the caller.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("authStarted", authStarted)
        outState.putString("authUrl", authUrl)
        outState.putParcelable("messenger", replyMessenger)
        outState.putString("browserOption", webOption.name)
        outState.putParcelable("browserWhitelist", browserWhitelist)
        outState.putParcelable("preferred_browser", browserDetails)
        outState.putBoolean("customTabsLaunched", customTabsLaunched)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over launch extras after recreation; both use the same
        // keys.
        val state = savedInstanceState ?: intent.extras

        if (state == null) {
            // If we don't have state, that's a problem. Finish.
            log.warn("No state for authorization")
            finish()
            return
        }

        authStarted = state.getBoolean("authStarted", false)
        customTabsLaunched = state.getBoolean("customTabsLaunched", false)
        authUrl = state.getString("authUrl", "")
        // API 33 added the typed getParcelable; older releases fall back to the deprecated untyped
        // get with a cast.
        if (Build.VERSION.SDK_INT >= 33) {
            replyMessenger = state.getParcelable("messenger", Messenger::class.java)
            browserWhitelist = state.getParcelable("browserWhitelist", BrowserWhitelist::class.java)
            browserDetails = state.getParcelable("preferred_browser", BrowserDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            replyMessenger = state.get("messenger") as Messenger?
            @Suppress("DEPRECATION")
            browserWhitelist = state.get("browserWhitelist") as BrowserWhitelist?
            @Suppress("DEPRECATION")
            browserDetails = state.get("preferred_browser") as BrowserDetails?
        }
        // valueOf throws for a name that is not an OAuth2WebOption constant; without the key, CCT
        // stays the default.
        state.getString("browserOption")?.let {
            webOption = OAuth2WebOption.valueOf(it)
        }
    }

    /**
     * Handle the situation when the OAuth process finishes with starting a new intent to this activity
     * @param intent Intent containing the redirect URL after the user authenticates at the Authorization server.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the launch intent so sendResultToCaller reads the redirect data
        // from it.
        setIntent(intent)
        sendResultToCaller()
        finish()
    }

    /**
     * Trigger the OAuth process by launching a Chrome Custom Tabs or redirect to a browser on the first resume.
     * On any later resume, the result is sent to the caller and this activity is closed.
     */
    override fun onResume() {
        super.onResume()
        if (!customTabsLaunched) {
            if (webOption == OAuth2WebOption.CCT) {
                val details = CustomTabsHelper.selectBrowser(this, browserWhitelist
                    ?: BrowserWhitelist.createDefault(), browserDetails)
                val cctBrowserPackage = findCustomTabsBrowserPackage(applicationContext, authUrl, browserWhitelist, details)//finds the available CCT browser
                if (cctBrowserPackage != null) {
                    // The connection is made on Dispatchers.Default, while the tab is started back
                    // on the main thread.
                    MainScope().launch {
                        val session = withContext(Dispatchers.Default) {
                            connectToCCTService(cctBrowserPackage)
                        }
                        if (session != null) {
                            val customTabsIntent = CustomTabsIntent.Builder().build()
                            customTabsIntent.intent.putExtra("android.support.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", true)
                            val referrer = Uri.parse("android-app://${packageName}")
                            customTabsIntent.intent.apply {
                                putExtra(Intent.EXTRA_REFERRER, referrer)
                                putExtra("allow_open_url", true)
                                // The tab is pinned to the browser whose service was bound.
                                `package` = cctBrowserPackage
                                WeakReference(this@OAuth2AuthorizationActivity).get()?.also {
                                    data = Uri.parse(authUrl)
                                    it.startActivity(this, customTabsIntent.startAnimationBundle)
                                }
                            }
                        } else {
                            // no session could be established, fall back to the browser
                            launchInBrowser()
                        }
                    }
                } else {
                    launchInBrowser()
                }
            } else {
                launchInBrowser()
            }
            // This is set at once, not when the coroutine finishes, so the next resume after the
            // tab or browser closes ends the flow.
            customTabsLaunched = true
        } else {
            // A resume with no onNewIntent ends the flow with the current intent; if it has no
            // data, cancellation is reported.
            sendResultToCaller()
            finish()
        }
    }

    /**
     * Send the result from the intent to the caller. There are two cases:
     * - the intent contains a redirect URL, the authorization flow completed successfully.
     * - the intent does not contain a redirect URL, the authorization flow was canceled by the user.
     */
    private fun sendResultToCaller() {
        // obj stays null unless data is present; a null obj signals cancellation to the caller.
        val response = Message.obtain()
        val incomingIntent = intent
        if (null != incomingIntent.data) {
            log.info("Authorization flow complete")
            response.obj = incomingIntent.data
        } else {
            log.info("Authorization flow canceled by user")
        }
        try {
            replyMessenger?.send(response)
        } catch (e: RemoteException) {
            log.error("Failed to send back OAuth2 result", e)
        }
    }

    /**
     * Unbind the service connection before destroying this activity.
     */
    override fun onDestroy() {
        try {
            // unbindService throws if the connection was never bound; that failure is only logged
            // so destruction continues.
            this.customTabsConnection?.also { unbindService(it) }
        } catch (ex: Exception) {
            log.warn("Unbind CustomTabsService with error: ${ex.message}")
        }
        this.customTabsConnection = null
        super.onDestroy()
    }

    public companion object {
        private val log: Logger = LoggerFactory.getLogger(OAuth2AuthorizationActivity::class.java)

        /** The package of the browser to open [authUrl] with; see [BrowserUtils.resolveBrowserPackage]. */
        @JvmStatic
        fun resolveBrowserPackage(context: Context, authUrl: String, whitelist: BrowserWhitelist?, details: BrowserDetails?): String? =
            BrowserUtils.resolveBrowserPackage(context, authUrl, whitelist, details)

        /** The allowed browser with Custom Tabs support (or else any allowed one) that opens [authUrl]. */
        private fun findCustomTabsBrowserPackage(context: Context, authUrl: String, whitelist: BrowserWhitelist?, details: BrowserDetails?): String? =
            BrowserUtils.findWhitelistedBrowser(context, authUrl, whitelist ?: BrowserWhitelist.createDefault(), details)
    }
}
