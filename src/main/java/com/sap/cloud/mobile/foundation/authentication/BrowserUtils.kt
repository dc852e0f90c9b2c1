/*
 * Chooses which installed browser should open an OAuth authorization URL, limited to browsers
 * accepted by a BrowserWhitelist. resolveBrowserPackage first tries an explicitly requested
 * browser, then the system default browser if the whitelist allows it, and finally falls back to
 * findWhitelistedBrowser with no requested browser. findWhitelistedBrowser lists every activity
 * that can view the URL and prefers packages that also expose a Custom Tabs service.
 * getActivityTracker lazily creates one shared ActivityLifecycleTracker under its lock and
 * registers it for app lifecycle events.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import java.util.LinkedList

/**
 * Helpers for browser detection etc.
 */
internal class BrowserUtils {
    companion object {

        /**
         * Lookup an available browser that is whitelisted.
         * @param context The application context
         * @param authUrl The authorization URL intended to be opened in external browser
         * @param whitelist The browser whitelist enabled by developer
         * @param details If supplied, require this particular browser
         * @return Either package name or null if none is available
         */
        fun findWhitelistedBrowser(
            context: Context, authUrl: String?, whitelist: BrowserWhitelist?, details: BrowserDetails?): String? {
            val packageManager = context.packageManager
            val baseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(authUrl))
            // Android 13 (API 33) added the ResolveInfoFlags overload; older releases use the
            // int-flag overload. MATCH_ALL lists every matching handler, not only the default one.
            var resolvedActivityList: kotlin.collections.List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
                packageManager.queryIntentActivities(
                    baseIntent,
                    PackageManager.ResolveInfoFlags.of(
                        (PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER).toLong()
                    )
                )
            } else {
                packageManager.queryIntentActivities(
                    baseIntent,
                    PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER
                )
            }
            if (details != null) {
                // The double negation keeps only entries whose package equals the requested one.
                // If none match, both lists stay empty and the method returns null.
                resolvedActivityList = resolvedActivityList.filter {
                    return@filter !(it.activityInfo.packageName != details.packageName)
                }
            }
            // Both lists keep the query order, so the first entry of each list wins later.
            val customTabsBrowsers = LinkedList<String>()
            val otherBrowsers = LinkedList<String>()
            for (info in resolvedActivityList) {
                val browserInfo = BrowserDetails(info, context)
                // A null whitelist rejects every browser, so the method returns null.
                if (whitelist != null && whitelist.isAllowed(browserInfo)) {
                    // Probes whether this package offers the Custom Tabs service, which decides
                    // which list it joins.
                    val customTabServiceIntent = Intent()
                    customTabServiceIntent.action = "android.support.customtabs.action.CustomTabsService"
                    customTabServiceIntent.setPackage(info.activityInfo.packageName)
                    val serviceInfo = if (Build.VERSION.SDK_INT >= 33) {
                        packageManager.resolveService(
                            customTabServiceIntent,
                            PackageManager.ResolveInfoFlags.of(0)
                        )
                    } else {
                        packageManager.resolveService(customTabServiceIntent, 0)
                    }
                    if (serviceInfo != null) {
                        customTabsBrowsers.add(info.activityInfo.packageName)
                        // Prefer Chrome when supporting custom tabs.
                        if (info.activityInfo.packageName == "com.android.chrome") {
                            // Chrome with Custom Tabs support returns at once, without checking
                            // the remaining entries.
                            return info.activityInfo.packageName
                        }
                    } else {
                        otherBrowsers.add(info.activityInfo.packageName)
                    }
                }
            }
            // Custom Tabs browsers win over the others. For example, a resolved order A (no Custom
            // Tabs), B (Custom Tabs), C (Custom Tabs) returns B.
            if (customTabsBrowsers.isNotEmpty()) {
                return customTabsBrowsers[0]
            } else if (otherBrowsers.isNotEmpty()) {
                return otherBrowsers[0]
            }
            return null
        }

        /**
         * Determine the package of the browser to open the authorization URL with.
         */
        fun resolveBrowserPackage(
            context: Context,
            authUrl: String,
            whitelist: BrowserWhitelist?,
            details: BrowserDetails?
        ): String? {
            // If the requested browser is missing or not allowed, the lookup falls through to the
            // default-browser path below.
            if (details != null) {
                // A particular browser was requested
                val requestedName = findWhitelistedBrowser(context, authUrl, whitelist, details)
                if (requestedName != null) {
                    return requestedName
                }
            }

            // Try the default browser first
            var selectedPackageName: String? = null

            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(authUrl))
            val resolveInfo = if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.resolveActivity(
                    browserIntent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                context.packageManager.resolveActivity(
                    browserIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            }
            // A default browser that the whitelist rejects leaves the selection null, so the
            // general search runs next.
            if (resolveInfo != null) {
                val defaultBrowser = BrowserDetails(resolveInfo, context)
                // Default browser is whitelisted.  Prefer it.
                if (whitelist != null && whitelist.isAllowed(defaultBrowser)) {
                    selectedPackageName = resolveInfo.activityInfo.packageName
                }
            }
            if (selectedPackageName == null) {
                // Passing null details here lets any whitelisted browser qualify.
                selectedPackageName = BrowserUtils.findWhitelistedBrowser(context, authUrl, whitelist, null)
            }
            return selectedPackageName
        }

        /**
         * Exposed as a static method named getActivityTracker for Java callers.
         */
        @JvmStatic @JvmName("getActivityTracker")
        internal fun getActivityTracker(): ActivityLifecycleTracker {
            // Checking and creating under the shared lock means concurrent first calls build only
            // one tracker and register only one lifecycle listener.
            synchronized(ActivityLifecycleTracker.lock) {
                if (ActivityLifecycleTracker.instance == null) {
                    val newTracker = ActivityLifecycleTracker()
                    EventDispatcher.eventListeners.add(AppLifecycleCallbackHandler(newTracker))
                    ActivityLifecycleTracker.instance = newTracker
                }
            }
            return ActivityLifecycleTracker.instance!!
        }
    }
}
