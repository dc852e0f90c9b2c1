package com.sap.cloud.mobile.foundation.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import com.sap.cloud.mobile.foundation.authentication.BrowserDetails
import com.sap.cloud.mobile.foundation.authentication.BrowserWhitelist

/**
 * A collection of helpers for custom tabs.
 */
object CustomTabsHelper {

    /**
     * Call this API to check whether the custom tabs are supported or not.
     *
     * @param context The Context the widget is running in, through which it can access the current theme, resources, etc.
     * @return true if there is at least one package resolving specialized Custom Tabs support on the device, false otherwise.
     */
    @JvmStatic
    fun isCustomTabsSupported(context: Context) = getCustomTabsPackages(context).isNotEmpty()

    /**
     * Select a browser for custom tabs.
     *
     * @param whitelist The browser whitelist.
     * @return The selected browser, or null if no allowed browser is available.
     */
    @JvmStatic
    fun selectBrowser(activity: Activity, whitelist: BrowserWhitelist, preferredBrowser: BrowserDetails?): BrowserDetails? {
        // Throws rather than returning null when the preferred browser is not allowed.
        if (preferredBrowser != null && !whitelist.isAllowed(preferredBrowser)) {
            // preferred browser is not in the whitelist.
            throw IllegalArgumentException("preferred browser is not in the allowed browser list.")
        }

        val installedBrowsers = getCustomTabsPackages(activity) // packageNames
        val allowedBrowsers = whitelist.allowList.map {
            it.packageName
        }
        // Keeps the order reported by getCustomTabsPackages, which decides the final fallback.
        val validBrowsers = installedBrowsers.filter { allowedBrowsers.contains(it) }
        // try the preferredBrowser
        var selectedPackage = preferredBrowser?.let { browserDetails ->
            validBrowsers.find { it == browserDetails.packageName }
        }

        // try the device default browser.
        if (selectedPackage == null) {
            val pm = activity.packageManager
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"))
            // Android 13 adds the ResolveInfoFlags overload; older versions take int flags.
            val defaultBrowser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.resolveActivity(activityIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
            } else {
                pm.resolveActivity(activityIntent, PackageManager.MATCH_DEFAULT_ONLY)
            }
            val defaultBrowserPackageName = defaultBrowser?.activityInfo?.packageName
            // The default browser is used only if it also supports Custom Tabs and is in the allow
            // list.
            selectedPackage = defaultBrowserPackageName?.let {
                validBrowsers.find { it == defaultBrowserPackageName }
            }

            // try the first valid browser in the whitelist.
            if (selectedPackage == null) {
                selectedPackage = validBrowsers.firstOrNull()
            }
        }

        // Maps the package name back to the allow-list entry; with duplicate package names the
        // first entry wins.
        return selectedPackage?.run {
            whitelist.allowList.find { it.packageName == selectedPackage }
        }
    }

    internal fun getCustomTabsPackages(context: Context): ArrayList<String> {
        val pm = context.packageManager
        // Get default VIEW intent handler.
        val activityIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.fromParts("http", "", null)
        }

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = (context.packageManager).run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                queryIntentActivities(
                        activityIntent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()))
            } else {
                queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            }
        }
        val packagesSupportingCustomTabs: ArrayList<String> = ArrayList()
        // One check per resolved activity, so an app with several matching activities is added
        // more than once.
        for (info in resolvedActivityList) {
            val serviceIntent = Intent().apply {
                action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                setPackage(info.activityInfo.packageName)
            }
            val informationAboutService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.resolveService(serviceIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()))
            } else {
                pm.resolveService(serviceIntent, PackageManager.MATCH_ALL)
            }
            if (informationAboutService != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        return packagesSupportingCustomTabs
    }

    internal fun openCustomTab(context: Context, url: String, callback: CustomTabsCallback?, listener: ((CustomTabsIntent.Builder) -> Unit)?) {
        // The check runs before the shared fields are written, so a failure leaves the previous
        // launch's state untouched.
        if (!isCustomTabsSupported(context)) {
            throw IllegalStateException("CustomTabs is not supported.")
        }

        SDKCustomTabsLauncher.buildIntentBuilder = listener
        SDKCustomTabsLauncher.clientCustomTabsCallback = callback

        Intent(context.applicationContext, SDKCustomTabsLauncher::class.java).apply {
            // This literal must equal SDKCustomTabsLauncher.KEY_EXTRA_URL.
            putExtra("sap_cct_launch_url", url)
            context.startActivity(this)
        }
    }

}
