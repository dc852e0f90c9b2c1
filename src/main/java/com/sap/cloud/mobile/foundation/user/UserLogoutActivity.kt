/*
 * Opens a logout URL in a Custom Tab or external browser and reports, through the shared static
 * contract's callback, whether the browser session was cleared. onCreate reads the start URL from
 * the launching intent and attaches a UserLogoutObserver when a contract is set. The first
 * onResume with a non-empty URL opens the browser once. The browser comes back either through a
 * new intent, which onNewIntent reports right away, or through a later onResume, which also
 * reports. sendResult then finishes the activity, and starting and finishing the process are
 * delegated to UserLogoutActivityCompanion.
 */
package com.sap.cloud.mobile.foundation.user

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import databinding.ActivityBinding
import com.sap.cloud.mobile.foundation.authentication.BearerTokenInterceptor
import com.sap.cloud.mobile.foundation.authentication.BrowserDetails
import com.sap.cloud.mobile.foundation.authentication.BrowserWhitelist
import com.sap.cloud.mobile.foundation.authentication.OAuth2AuthorizationActivity
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebAuthenticator
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.ext.SDKCustomTabsLauncher
import org.slf4j.LoggerFactory

/**
 * Logout using Custom Tab / browser
 */

internal class UserLogoutActivity : AppCompatActivity() {

    private var binding: ActivityBinding? = null
    private lateinit var startUrl: Uri
    /**
     * Set after the first launch so that returning from the browser, which triggers onResume
     * again, reports a result instead of opening the page a second time.
     */
    private var browserLaunched = false

    /**
                     * The method used to get the package name.
                     *
                     * @param url The url to open
                     * return the package name or null
                     */
    private fun getBrowserPackageName(url: String): String? {
        val packageName: String?
        try {
            // With no BearerTokenInterceptor on the shared HTTP client the method returns null, so
            // no browser package is pinned on the intent.
            val interceptor =
                HttpClientProvider.get().interceptors.firstOrNull { it is BearerTokenInterceptor }
                    ?: return null
            val oAuth2Authenticator = (interceptor as BearerTokenInterceptor).authenticator
            var customTabsBrowser: BrowserDetails? = null
            if (SDKCustomTabsLauncher.isCustomTabsSupported(this)) {
                // Browser selection for Custom Tabs falls back to the default whitelist when the
                // authenticator is not an OAuth2WebAuthenticator or has no whitelist; the resolve
                // call below receives the authenticator's own whitelist, which may be null.
                var browserWhitelist =
                    if (oAuth2Authenticator is OAuth2WebAuthenticator) oAuth2Authenticator.whitelist else null
                if (browserWhitelist == null) {
                    browserWhitelist = BrowserWhitelist.createDefault()
                }
                customTabsBrowser = SDKCustomTabsLauncher.selectBrowser(
                    this,
                    browserWhitelist,
                    null
                )
            }
            packageName = OAuth2AuthorizationActivity.resolveBrowserPackage(
                this,
                url,
                if (oAuth2Authenticator is OAuth2WebAuthenticator) oAuth2Authenticator.whitelist else null,
                customTabsBrowser
            )
            logger.debug("package name: {}", packageName)
            return packageName
        } catch (ex: Exception) {
            // Any failure in the lookup is only logged, and null is returned, so the intent is
            // left without a package.
            logger.error("Unable to get the package name: {}", ex.message)
        }
        return null
    }

    private fun sendResult() {
        contract?.let {
            // A missing intent or missing extra counts as not cleared, so callers get false by
            // default.
            val cleared = intent?.getBooleanExtra(KEY_RESULT, false) ?: false
            logger.info("User session in CCT cleared: $cleared")
            it.callback.invoke(cleared)
        }
        // The activity finishes even when no contract is set and no callback runs.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // A missing URL becomes Uri.EMPTY, which onResume treats as nothing to open and answers by
        // reporting at once.
        startUrl = intent.getStringExtra(KEY_START_URL)?.let { Uri.parse(it) } ?: Uri.EMPTY
        contract?.let {
            lifecycle.addObserver(UserLogoutObserver(activityResultRegistry, it))
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes sendResult read the result extra from the redirect intent
        // rather than the original launch intent.
        setIntent(intent)
        sendResult()
    }

    override fun onResume() {
        super.onResume()
        if (!startUrl.equals(Uri.EMPTY) && !browserLaunched) {
            if (SDKCustomTabsLauncher.isCustomTabsSupported(this)) {
                val customTabsIntent = CustomTabsIntent.Builder()
                // Lets the URL go to a non-browser app registered to handle it.
                customTabsIntent.setSendToExternalDefaultHandlerEnabled(true)
                val intent = customTabsIntent.build()
                val referrer = Uri.parse("android-app://$packageName")
                intent.intent.apply {
                    this.putExtra(Intent.EXTRA_REFERRER, referrer)
                    this.putExtra("allow_open_url", true)
                    setPackage(getBrowserPackageName(startUrl.toString()))
                    setData(startUrl)
                    startActivity(
                        this,
                        intent.startAnimationBundle
                    )
                }
            } else {
                try {
                    Intent(Intent.ACTION_VIEW, startUrl).apply {
                        this.putExtra("allow_open_url", true)
                        startActivity(this)
                    }
                } catch (ex: ActivityNotFoundException) {
                    // When no activity can open the URL, the result is reported immediately, which
                    // is false unless the launch intent carried the extra.
                    sendResult()
                }
            }
            browserLaunched = true
        } else {
            // Reached for an empty URL or when the user comes back after the browser opened
            // without a new intent.
            sendResult()
        }
    }

    internal companion object {
        const val KEY_START_URL = "key.logout.start.url"
        const val KEY_RESULT = "key.user.logout.result"
        const val QUERY_PARAM_LOGOUT = "logoutComplete"
        /**
         * Static and shared by all instances; when null, onCreate attaches no observer and
         * sendResult invokes no callback.
         */
        var contract: UserLogoutContract? = null
        @JvmStatic
        internal fun startUserLogoutProcess(url: String, listener: (Boolean) -> Unit) = startLogout(url, listener)
        @JvmStatic
        internal fun finishUserLogoutProcess(context: Context, data: Uri) = handleLogoutResult(context, data)
        fun startLogout(url: String, callback: (Boolean) -> Unit) = UserLogoutActivityCompanion.startLogout(url, callback)
        fun handleLogoutResult(context: Context, uri: Uri?) = UserLogoutActivityCompanion.handleLogoutResult(context, uri)
        internal val logger = LoggerFactory.getLogger(UserLogoutActivity::class.java)
    }
}
