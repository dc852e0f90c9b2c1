/*
 * Shows a page in a WebView chosen by navigation arguments. A valid URL loads through the
 * certificate-aware client; anything else loads as a bundled asset through the intercepting
 * client. onViewCreated logs the WebView package version, applies dark-mode settings, loads the
 * page, then sets the toolbar title and back navigation. The clients, logger and other lateinit
 * fields are filled by inject during attach, before the view exists.
 */
package com.sap.ariba.ibx.ui.widget.webview

import databinding.FragmentWebViewBinding

import webcompat.AssetLoader
import webcompat.DarkModeSupport

import app.theme.ThemePreferenceStore
import app.action.DevLog
import app.action.Logger2

import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView

import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature

import java.lang.reflect.InvocationTargetException

class WebViewFragment : Hilt_WebViewFragment<FragmentWebViewBinding>(WebViewBindingInflater) {
    private val args: WebViewFragmentArgs by navArgs()

    /**
     * Nothing in this class assigns it, so isBottomNavVisible always returns false.
     */
    private var bottomNavVisible: Boolean = false

    /**
     * Set by inject in the parent class during attach; reading it earlier throws.
     */
    lateinit var certificateProvider: WebViewLock

    lateinit var localWebViewClient: WebViewClientCompat

    lateinit var assetLoader: AssetLoader

    lateinit var logger: Logger2

    lateinit var webViewClient: WebViewClientCompat

    private val viewModel by viewModels<ThemedWebViewHolder>()

    private fun setupWebView() {
        val url = args.url

        binding.webView.settings.run {
            javaScriptEnabled = args.javaScriptEnabled
            // File and content access stay off whatever the arguments say; only JavaScript follows
            // them.
            allowFileAccess = false
            allowContentAccess = false
        }

        if (URLUtil.isValidUrl(url)) {
            binding.webView.webViewClient = webViewClient
            binding.webView.loadUrl(url)
        } else {
            // A value that is not a valid URL is treated as an asset path; for example,
            // help/index.html is appended to the assets prefix and served by the intercepting
            // client.
            binding.webView.webViewClient = localWebViewClient
            binding.webView.loadUrl("https://appassets.androidplatform.net/assets/$url")
        }

        // When the flag is false, the shared CookieManager is left as it is.
        if (args.cookiesEnabled) {
            CookieManager.getInstance().run {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(binding.webView, true)
            }
        }
    }

    private fun setupWebViewAppearance() {
        when {
            // Branches are tried in order and only the first match runs. With algorithmic
            // darkening available, it is switched on regardless of the theme preference, and below
            // API 29 nothing is set.
            WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    DarkModeSupport.setAlgorithmicDarkening(binding.webView.settings, true)
                }
            }
            WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) -> {
                val theme =
                    ((viewModel.themeManager as ThemePreferenceStore).settings as AppPreferencesImpl).theme
                // Theme ordinal 0 means light, 1 dark, and 2 follows the night mode bits of the
                // current configuration.
                val isDarkMode =
                    when (theme.ordinal) {
                        0 -> false
                        1 -> true
                        2 ->
                            resources.configuration.uiMode and
                                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                        else -> throw NoWhenBranchMatchedException()
                    }
                setDarkMode(isDarkMode)
            }
        }
    }

    /**
     * Checks features in the same order as setupWebViewAppearance. It is called from there only
     * when algorithmic darkening is unsupported and force dark is supported, so the force dark
     * branch is the one that runs.
     */
    private fun setDarkMode(isDarkMode: Boolean) {
        when {
            WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) -> {
                DarkModeSupport.setAlgorithmicDarkening(binding.webView.settings, isDarkMode)
            }
            WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) -> {
                // 2 forces dark mode on, 0 turns it off
                val webSettingsCompatForceDark = when {
                    isDarkMode -> 2
                    else -> 0
                }
                DarkModeSupport.setForceDark(binding.webView.settings, webSettingsCompatForceDark)
            }
            WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY) -> {
                when {
                    // The strategy is only set for dark mode; light mode leaves it unchanged.
                    isDarkMode -> DarkModeSupport.setForceDarkStrategy(binding.webView.settings)
                }
            }
        }
    }

    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padByInsets(binding.webView, 2, true, 52)
    }

    override fun isBottomNavVisible(): Boolean = bottomNavVisible

    override fun onPause() {
        super.onPause()

        // Forwards the fragment's pause and resume to the web view, so it pauses and resumes its
        // own processing with the screen.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        var currentWebViewPackage: PackageInfo? = WebView.getCurrentWebViewPackage()
        // getCurrentWebViewPackage can return null. The fallback calls a static method by
        // reflection, and any of the four caught exceptions leaves the name null.
        if (currentWebViewPackage == null) {
            // Fall back to asking the WebView update service through reflection
            val packageName =
                try {
                    Class.forName("android.webkit.WebViewUpdateService")
                        .getMethod("getCurrentWebViewPackageName")
                        .invoke(null) as String?
                } catch (e: ClassNotFoundException) {
                    null
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                } catch (e: NoSuchMethodException) {
                    null
                }
            if (packageName != null) {
                currentWebViewPackage =
                    try {
                        // An unknown package name leaves the info null, and the log then shows
                        // unknown.
                        context.packageManager.getPackageInfo(packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
            }
        }
        val versionName = currentWebViewPackage?.versionName ?: "unknown"
        logger.log(DevLog("WebView is loaded, version: $versionName"))
        // Appearance is set before setupWebView so the dark settings are in place when loadUrl
        // runs.
        setupWebViewAppearance()
        setupWebView()

        binding.toolbar.run {
            title = getString(args.titleResId)
            setNavigationOnClickListener { onBackPressed() }
            ViewCompat.setAccessibilityHeading(this, true)
        }
    }
}
