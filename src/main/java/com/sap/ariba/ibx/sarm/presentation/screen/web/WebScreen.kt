/*
 * Shows a URL in an embedded WebView under a small pinned top app bar, whose back button pops the
 * navigation stack. The AndroidView factory builds the WebView once, loads the page and applies
 * the dark-mode and cookie settings. JavaScript and cookies stay off unless the caller opts in.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.web

import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.sap.ariba.ibx.sarm.R
import webcompat.DarkModeSupport
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState as c
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState as f
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i

/**
 * titleResId must be a string resource, because it is passed to stringResource. The url is loaded
 * exactly as given.
 */
@Composable
fun WebScreen(
    navHostController: NavHostController,
    titleResId: Int,
    url: String,
    javaScriptEnabled: Boolean = false,
    acceptCookies: Boolean = false
) {
    val toolbarConfig = i(
        TopAppBarType.SMALL,
        TitleAlignment.START_ALIGNED
    )
    val toolbarState = f(
        c(
        toolbarConfig,
        FioriScrollStrategy.Pinned
    ).value)

    Screen(
        navHostController = navHostController,
        scaffoldState = toolbarState.value,
        false,
        topAppBar = {
            TopAppBar(
                title = stringResource(id = titleResId),
                navigationIcon = R.drawable.icon_back_24,
                toolbarState = toolbarState.value.toolbarState,
                configuration = toolbarConfig,
                navigationClick = { 
                    navHostController.popBackStack()
                }
            )
        },
        content = {
            val isDarkMode = isSystemInDarkTheme()
            AndroidView(factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing URLs to another app.
                    webViewClient = WebViewClient()
                    // JavaScript is off by default, so callers must pass true for pages that need
                    // scripts.
                    settings.javaScriptEnabled = javaScriptEnabled
                    // Together with the next line, this stops the page from reading local files
                    // and content-provider data through file and content URLs.
                    settings.allowFileAccess = false
                    settings.allowContentAccess = false
                    // Loading starts before the dark-mode and cookie settings below are applied,
                    // all within the same factory call.
                    loadUrl(url)
                    // Algorithmic darkening is preferred, with force-dark as the fallback. The
                    // strategy branch only changes anything in dark mode. The theme is read once,
                    // because factory runs only when the view is created.
                    // A web view that reports a feature but can't apply it shows the page as it is.
                    if(WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        DarkModeSupport.setAlgorithmicDarkening(settings, isDarkMode)
                    } else if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
                        DarkModeSupport.setForceDark(settings, if(isDarkMode) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF)
                    } else if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)){
                        if(isDarkMode) {
                            WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY)
                        }
                    }
                    // CookieManager is a process-wide singleton, so setAcceptCookie changes cookie
                    // acceptance for every WebView in the app, not only this one. The last
                    // WebScreen created decides the setting.
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(acceptCookies)
                    // Third-party cookie acceptance is set per WebView, so this call affects only
                    // the new instance.
                    cookieManager.setAcceptThirdPartyCookies(this, acceptCookies)
                }
            })
        }
    )
}

