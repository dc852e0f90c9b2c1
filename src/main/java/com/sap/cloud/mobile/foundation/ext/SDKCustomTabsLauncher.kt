package com.sap.cloud.mobile.foundation.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.lifecycleScope
import com.sap.cloud.mobile.foundation.common.CustomTabsConnection
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogFactory
import org.slf4j.LoggerFactory

/**
 * The Activity that launches the Custom Tabs and forwards all Custom Tabs related events.
 */
internal class SDKCustomTabsLauncher : AppCompatActivity() {
    /**
     * Set once in onCreate from the launch extra. An empty value makes the first onResume throw,
     * and its coroutine handler then finishes the activity.
     */
    private lateinit var startUrl: String

    /**
     * Callback to track custom tabs navigation events.
     */
    private var customTabsCallback: CustomTabsCallback? = null

    /**
     * The connection service that is used to set up the connection between
     * app and the custom tab provider endpoint.
     */
    private var connection: CustomTabsServiceConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes "" rather than null, so the empty check in onResume covers both
        // cases.
        startUrl = intent.getStringExtra(KEY_EXTRA_URL) ?: ""
        // callback that dispatches the tab visibility events and forwards to the client callback.
        customTabsCallback = ForwardingCallback()
    }

    /**
     * Clears all companion state shared across launches, so each launch must set the builder hook,
     * client callback and close listener again before starting.
     */
    override fun onDestroy() {
        super.onDestroy()
        buildIntentBuilder = null
        // Unbinds only a connection stored by connectToService; it is nulled so a repeated call
        // does nothing.
        connection?.let {
            unbindService(it)
            connection = null
        }
        customTabsCallback = null
        clientCustomTabsCallback = null
        customTabsCloseListener = null
        // Resets the visibility flag even if no TAB_HIDDEN event came before the activity went
        // away.
        EventDispatcher.customTabsVisible = false
    }

    /**
     * Connect to the Custom Tabs backend service.
     *
     * @return the [CustomTabsSession] delivered by the connection, or null if no context is available.
     */
    private suspend fun connectToService(): CustomTabsSession? {
        // Runs on Main. The coroutine stays suspended until cont is resumed: here when no context
        // is available or binding fails, otherwise through customTabsConnection, which receives cont.
        return withContext(Dispatchers.Main) {
            suspendCoroutine<CustomTabsSession?> { cont ->
                val context:Context? = WeakReference(this@SDKCustomTabsLauncher).get()
                CustomTabsConnection(cont, startUrl, customTabsCallback).let { customTabsConnection ->
                    if (context != null) {
                        val packages = CustomTabsHelper.getCustomTabsPackages(context)
                        val packageManager = context.packageManager
                        // the default VIEW handler is tried first
                        val defaultViewHandlerInfo = packageManager.resolveActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
                        var defaultBrowserPackage: List<String> = packages
                        if (defaultViewHandlerInfo != null) {
                            // The default handler goes first even if it is already listed. For
                            // example, packages [a, b] with default b gives [b, a, b]; firstOrNull
                            // stops at the first match, so the repeat is harmless.
                            defaultBrowserPackage = packages.toMutableList().apply {
                                add(0, defaultViewHandlerInfo.activityInfo.packageName)
                            }
                        }
                        // the first candidate that provides a Custom Tabs service
                        val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                        // The same intent is re-targeted on each candidate, and it is resolved
                        // right after setPackage.
                        val customTabsServiceBrowser = defaultBrowserPackage.firstOrNull {
                            serviceIntent.setPackage(it)
                            packageManager.resolveService(serviceIntent, 0) != null
                        }
                        // The warning is limited to Android 11+, where package visibility rules
                        // can hide browsers without a <queries> entry.
                        if (customTabsServiceBrowser == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Log.w("CustomTabsClient",
                                    "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.")
                        }
                        if (!CustomTabsClient.bindCustomTabsService(context, customTabsServiceBrowser, customTabsConnection)) {
                            cont.resumeWithException(IllegalStateException("Unable to bind to the Custom Tabs service."))
                        }
                    } else {
                        cont.resume(null)
                    }
                    // Stored in both branches; onResume treats a non-null connection as a return
                    // from the tab.
                    connection = customTabsConnection
                }
            }
        }
    }

    companion object {
        /**
         * Must match the literal extra key used in CustomTabsHelper.openCustomTab.
         */
        private const val KEY_EXTRA_URL = "sap_cct_launch_url"
        /**
         * A single slot shared by all launches; a later registration replaces the earlier one, and
         * onDestroy clears it.
         */
        private var customTabsCloseListener: (suspend () -> Unit)? = null

        /**
         * Client API to launch a Custom Tabs.
         *
         * @param context The Context the widget is running in, through which it can access the current theme, resources, etc.
         * @param url The URL for the target resource.
         * @param callback After the Custom Tabs is opened, the callbacks of the Custom Tabs will be forwarding to this callback.
         * @param listener handler for configuring the intent that's used to build the Custom Tab.
         *
         * @throws IllegalStateException if there are no packages resolving specialized Custom Tabs support on the device.
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun launchCustomTabs(context: Context, url: String, callback: CustomTabsCallback?, listener: ((CustomTabsIntent.Builder) -> Unit)?) {
            // Throws before any shared state is changed when no Custom Tabs package exists.
            CustomTabsHelper.openCustomTab(context, url, callback, listener)
        }

        /**
         * Client API to launch a Custom Tabs.
         *
         * @param context The Context the widget is running in, through which it can access the current theme, resources, etc.
         * @param url The URL for the target resource.
         * @param listener handler for configuring the intent that's used to build the Custom Tab.
         *
         * @throws IllegalStateException if there are no packages resolving specialized Custom Tabs support on the device.
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun launchCustomTabs(context: Context, url: String, listener: ((CustomTabsIntent.Builder) -> Unit)?) {
            CustomTabsHelper.openCustomTab(context, url, null, listener)
        }

        /**
         * Call this API to check whether the custom tabs are supported or not.
         *
         * @param context The Context the widget is running in, through which it can access the current theme, resources, etc.
         * @return true if there is at least one package resolving specialized Custom Tabs support on the device, false otherwise.
         */
        @JvmStatic
        fun customTabsSupported(context: Context) = CustomTabsHelper.isCustomTabsSupported(context)

        /** The same as [customTabsSupported]. */
        @JvmStatic
        fun isCustomTabsSupported(context: Context) = customTabsSupported(context)

        /** The allowed Custom Tabs browser to use ([CustomTabsHelper.selectBrowser]). */
        @JvmStatic
        fun selectBrowser(activity: android.app.Activity, whitelist: com.sap.cloud.mobile.foundation.authentication.BrowserWhitelist,
            preferredBrowser: com.sap.cloud.mobile.foundation.authentication.BrowserDetails?) =
            CustomTabsHelper.selectBrowser(activity, whitelist, preferredBrowser)

        internal val logger = LogFactory.b(SDKCustomTabsLauncher::class.java)
        /**
         * Set by openCustomTab before the activity starts and applied in onResume before the
         * session is attached.
         */
        internal var buildIntentBuilder: ((CustomTabsIntent.Builder) -> Unit)? = null
        /**
         * Read on every event by ForwardingCallback, so events go to whichever client callback is
         * set when they arrive.
         */
        internal var clientCustomTabsCallback: CustomTabsCallback? = null

        /**
         * Register a listener to get notification when the custom tab view is closed.
         *
         * @param listener The callback code for custom tab closed event.
         */
        @JvmStatic
        fun registerCustomTabsCloseListener(listener: suspend () -> Unit) {
            customTabsCloseListener = listener
        }

        @JvmStatic
        internal fun getSupportPackages(context: Context): List<String> =
            CustomTabsHelper.getCustomTabsPackages(context)
    }

    /**
     * Runs at least twice: first to open the tab (connection still null), then when the tab is
     * left and this activity resumes.
     */
    override fun onResume() {
        super.onResume()
        if (connection != null) {
            // if the connection is not null, then return from custom tabs.
            lifecycleScope.launch {
                // Listener errors are only logged, so the activity still finishes.
                try {
                    customTabsCloseListener?.let { it() }
                } catch (e: Exception) {
                    logger.warn("CustomTabsCloseListener error: ${e.message}")
                }
            }.invokeOnCompletion {
                // invokeOnCompletion fires on normal completion, failure or cancellation alike.
                finish()
            }
        } else {
            // launch custom tabs.
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> finish() }) {
                if (startUrl.isEmpty()) {
                    throw IllegalStateException("No start url is provided.")
                }
                // A null session skips building and launching the intent.
                connectToService()?.apply {
                    val intentBuilder = CustomTabsIntent.Builder()
                    // The client hook runs before setSession, so the session attached here
                    // replaces any session the hook set.
                    buildIntentBuilder?.let { callback ->
                        callback(intentBuilder)
                    }
                    // construct the intent
                    intentBuilder.setSession(this)
                    val customTabIntent = intentBuilder.build()
                    val context:Context? = WeakReference(this@SDKCustomTabsLauncher).get()
                    if (context != null) {
                        customTabIntent.launchUrl(context, Uri.parse(startUrl))
                    }
                }
            }
        }
    }
}
