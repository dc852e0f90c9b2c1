package com.sap.ariba.ibx.ui.widget.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The web view's arguments, read from the keys that the directions to it write
 * (ActionSettingsToWebViewFragment): the page, its title, and whether JavaScript and cookies are on.
 */
data class WebViewFragmentArgs(
    val url: String,
    val titleResId: Int,
    val javaScriptEnabled: Boolean = false,
    val cookiesEnabled: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("uri")) { "Argument \"uri\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("titleRes")) { "Required argument \"titleRes\" is missing and does not have an android:defaultValue" }
            return WebViewFragmentArgs(
                url,
                bundle.getInt("titleRes"),
                bundle.getBoolean("javascriptEnabled", false),
                bundle.getBoolean("cookiesEnabled", false),
            )
        }
    }
}
